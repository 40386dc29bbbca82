/*
 * Renders a symbol's fields as paged cells and low/high rate rows, driven by a JSON config that
 * picks a row list by exchange code and then by symbol type, with "OTHER" as the fallback at each
 * level. setupView builds the pager and row list. Once the pager has created its page views, the
 * page-change listener clears and refills the selected page's container and records each cell and
 * rate-row holder in maps keyed by field. Observed symbol updates then go through updateRows,
 * which reformats the current page's rows through formatValue and rewrites only values that
 * changed, flashing blinking cells. bindSymbol swaps the symbol on the same pager, and onShow and
 * onHide stop and restart updates.
 */
package com.evrozo.belmenex.symboldetail.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.format.NumberFormatter;
import app.nav.ClientIdentity;
import app.logging.LogLevel;
import app.logging.Logger;
import app.support.ThemeAttributeHelper;
import app.mobile.symbol.detail.DetailAttrs;
import app.mobile.symbol.detail.DetailIds;
import app.mobile.symbol.detail.DetailLayouts;
import app.symbol.detail.resources.DetailStringIds;
import app.symbol.detail.error.SymbolDetailException;
import app.symbol.detail.view.SymbolDetailTabsView;
import app.symbol.detail.viewmodel.SymbolDetailViewModel;
import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.framework.ui.popup.alert.AlertType;
import com.evrozo.mobile.framework.ui.popup.alert.ButtonType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.framework.ui.popup.alert.DialogItem;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.belmenex.dumrul.helpers.JsonUtil;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.symbol.SymbolCacheManager;
import com.rd.PageIndicatorView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SymbolDetailView extends CustomView<SymbolDetailViewModel, SymbolDetailTabsView> {

    /**
     * Shared parsers for incoming date strings. The date-only pattern serves the maturity and
     * lastTradeDate fields in formatValue, and the date-time pattern, with one fraction digit,
     * serves every other DT field.
     */
    private static final SimpleDateFormat dateOnlyFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr", "TR"));
    private static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S", new Locale("tr", "TR"));

    /**
     * Package-private so SymbolDetailViewInjector can assign them. setupView dereferences
     * symbolCacheManager and languageProperty, so both must be set before it runs.
     */
    Logger logger;
    ClientIdentity clientIdentity;
    SymbolCacheManager symbolCacheManager;
    NumberFormatter numberFormatter;
    SelectedLanguageProperty languageProperty;
    private ViewPager viewPager;
    /**
     * Container of the page last selected. onPageSelected replaces it and renderPage empties and
     * refills it.
     */
    private LinearLayout rowContainer;
    /**
     * Used for setup checks and fractionCount. renderPage reads fresh symbols from the cache, and
     * updateRows uses the symbol it is handed.
     */
    private MAKSymbol symbol;
    private Drawable drawableIcon;
    /**
     * Row descriptors for the current exchange and symbol type. Each holds type, field and a
     * per-language title, plus optional info, underlying, blink, format, fraction and
     * relativeFraction keys. An LH entry holds low, high, last and mean sub-objects instead of one
     * field.
     */
    private JsonArray rows;
    /**
     * Keyed first by exchange code and then by symbol type. Both levels need an OTHER entry for
     * symbols that have no entry of their own.
     */
    private JsonObject exchangeConfig;
    private String symbolCode;
    private String languageCode;
    /**
     * Holders of the rendered rows, stored by renderPage and looked up by updateRows under the
     * same keys. A key built twice keeps only the later holder.
     */
    private Map<String, RateRowHolder> rateRows;
    private Map<String, CellHolder> cellRows;
    /**
     * The symbol's fraction, or 2 when it has none. Rate views are given one more than this.
     */
    private int fractionCount;
    /**
     * Invoked by the pager and also directly by refreshCurrentPage and bindSymbol. When the pager
     * has children, it points rowContainer at the selected page and re-renders that page.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            logger.logMessage(LogLevel.INFO, "SymbolDetailVP", "onPageSelected: " + position);
            if (viewPager != null && viewPager.getChildCount() > 0) {
                // Page position equals child index because instantiateItem inserts each page at
                // its own position.
                rowContainer = viewPager.getChildAt(position).findViewById(DetailIds.rowContainer);
            }
            if (rowContainer != null) {
                renderPage(position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public SymbolDetailView(Context context) {
        super(context);
    }

    public SymbolDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SymbolDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyle, int resId) {
    }

    /**
     * A theme attribute, not a color. flashRow resolves it to the color a flashed view returns to.
     */
    protected int getDetailRowContainerColor() {
        return DetailAttrs.detailRowContainerColor;
    }

    /**
     * Sets the given color, then after getFlashDuration() milliseconds sets the theme's row
     * container color. The view does not get back whatever background it had before.
     */
    private void flashRow(View view, int backgroundColor) {
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(getDetailRowContainerColor(), typedValue, true);
        int normalColor = typedValue.data;
        Drawable superIncreasedBackgroundColor = new ColorDrawable(backgroundColor);
        view.setBackground(superIncreasedBackgroundColor);
        ColorDrawable originalBackground = new ColorDrawable(normalColor);
        view.postDelayed(() -> view.setBackground(originalBackground), getFlashDuration());

    }

    /**
     * Flash length in milliseconds; subclasses may change it.
     */
    protected int getFlashDuration() {
        return 600;
    }

    /**
     * Rebuilds one page from scratch. It takes viewInterface.getPosition() as the number of rows
     * per page, clamped to the row count when larger or negative. Example: with 14 rows at 6 per
     * page, page 2 starts at index 12 and its end is clamped to 14.
     */
    @SuppressLint("ResourceType")
    private void renderPage(int page) {
        if (rowContainer.getChildCount() > 0) {
            rowContainer.removeAllViews();
        }

        int size = viewInterface.getPosition();

        if (size > rows.size() || size < 0) {
            size = rows.size();
        }

        int start = page * size;
        int lhCount = 0;

        int end = (page + 1) * size;

        if (end >= rows.size()) {
            end = rows.size();
        }

        ViewGroup row = null;
        int count = 0;
        // count numbers the page's cells and lhCount its LH rows, so start + lhCount + count
        // equals index at the point decorateCell is called.
        for (int index = start; index < end; index++) {
            JsonObject key = (JsonObject) rows.get(index);
            if (!JsonUtil.getValueAsString(key, "type").equals("LH")) {
                boolean underlying = false;
                String field = JsonUtil.getValueAsString(key, "field");
                JsonObject helperInfo = (JsonObject) JsonUtil.getValue(key, "info");
                // Underlying rows are keyed with the UnderlyingData- prefix so they don't collide
                // with the same field of the main symbol.
                if ("true".equals(JsonUtil.getValueAsString(key, "underlying"))) {
                    field = "UnderlyingData-" + field;
                    underlying = true;
                }
                String title = JsonUtil.getValueAsString(key, "title", languageCode);


                // getCurrentPage() acts as the number of cells per row group: with 3, cells 0 to 2
                // share one group and cell 3 starts the next. LH rows don't advance count, so a
                // cell after one can still join the group above it.
                if (count % viewInterface.getCurrentPage() == 0) {
                    row = (ViewGroup) LayoutInflater.from(getContext()).inflate(DetailLayouts.detailRow, rowContainer, false);
                    rowContainer.addView(row);
                }


                CellHolder cell = new CellHolder();




                // The cell layout resource id comes from viewInterface.getPageCount().
                View itemView = LayoutInflater.from(getContext()).inflate(viewInterface.getPageCount(), row, false);

                cell.title = itemView.findViewById(DetailIds.cellTitle);
                cell.value = itemView.findViewById(DetailIds.cellValue);
                cell.infoIcon = itemView.findViewById(DetailIds.infoIcon);
                // With no icon set, the info icon keeps the visibility from its layout.
                if (getDrawableIcon() != null) {
                    if (helperInfo != null) {
                        cell.infoIcon.setVisibility(View.VISIBLE);
                        cell.infoIcon.setImageDrawable(getDrawableIcon());
                        cell.infoIcon.setOnClickListener(vw -> onInfoClick(helperInfo, vw));
                    } else {
                        cell.infoIcon.setVisibility(View.GONE);
                    }
                }

                cell.title.setText(title);


                try {
                    // Values come from the cache here. An underlying row looks up the subject's
                    // underlying code and leaves the value unset when that symbol is not cached. A
                    // format failure is logged and the cell keeps its layout text.
                    MAKSymbol subject = symbolCacheManager.getSymbol(symbolCode);
                    if (underlying) {
                        MAKSymbol foo = symbolCacheManager.getSymbol(subject.getUnderlying());
                        if (foo != null) {
                            cell.value.setText(formatValue(key, foo));
                        }
                    } else {
                        cell.value.setText(formatValue(key, subject));
                    }
                } catch (SymbolDetailException ex) {
                    logger.logWithThrowable(LogLevel.ERROR, getClass().getSimpleName(), ex.getMessage(), ex);
                }
                // posInRow gets count, the cell's number within the page, and the third argument
                // is true in a row group's last slot. The last argument is true when the entry
                // lies in the page's final getCurrentPage() entries: start 0, end 6 and 2 per row
                // give true at indexes 4 and 5.
                View es = decorateCell(itemView, count, count % viewInterface.getCurrentPage() == viewInterface.getCurrentPage() - 1, start + lhCount + count + viewInterface.getCurrentPage() >= end);

                row.addView(es);

                rowContainer.invalidate();
                rowContainer.requestLayout();

                cellRows.put(field, cell);
                count++;
            } else {
                // LH rows are added directly to the page container, outside any cell row group.
                View rateRow = LayoutInflater.from(getContext()).inflate(getLHRowItemLayout(), rowContainer, false);

                RateRowHolder rateRowHolder = new RateRowHolder();
                rateRowHolder.rateView = rateRow.findViewById(DetailIds.rateView);
                rateRowHolder.highValue = rateRow.findViewById(DetailIds.highValue);
                rateRowHolder.highTitle = rateRow.findViewById(DetailIds.highTitle);
                rateRowHolder.lowValue = rateRow.findViewById(DetailIds.lowValue);
                rateRowHolder.lowTitle = rateRow.findViewById(DetailIds.lowTitle);


                rateRowHolder.rateView.setNumberFormatHelper(numberFormatter);
                rateRowHolder.rateView.setFractionCountPlus1(fractionCount + 1);

                // Zeros until the first update supplies real values.
                rateRowHolder.rateView.setValues(0D, 0D, 0D, 0D);


                // The return value is discarded, so an override must change rateRow itself;
                // position is the page's cell count so far.
                decorateRateRow(rateRow, count);

                rowContainer.addView(rateRow);
                lhCount++;

                JsonObject lowKey = JsonUtil.getValueAsJsonObject(key, "low");
                JsonObject highKey = JsonUtil.getValueAsJsonObject(key, "high");
                JsonObject lastKey = JsonUtil.getValueAsJsonObject(key, "last");
                JsonObject meanKey = JsonUtil.getValueAsJsonObject(key, "mean");

                String rowHeaderTitle = JsonUtil.getValueAsString(lowKey, "title", languageCode);
                String rowTitle = JsonUtil.getValueAsString(highKey, "title", languageCode);


                rateRowHolder.lowTitle.setText(rowHeaderTitle);
                rateRowHolder.highTitle.setText(rowTitle);


                // Joins the four sub-object fields with dashes, for example fields a, b, c and d
                // give "a-b-c-d", or "UnderlyingData-a-b-c-d" for an underlying row. updateRows
                // builds the same string to find this holder.
                String r = JsonUtil.getValueAsString(lowKey, "field") + "-" + JsonUtil.getValueAsString(highKey, "field") + "-" + JsonUtil.getValueAsString(lastKey, "field") + "-" + (JsonUtil.getValueAsString(meanKey, "field"));
                if ("true".equals(JsonUtil.getValueAsString(key, "underlying"))) {
                    r = "UnderlyingData-" + r;
                }
                rateRows.put(r, rateRowHolder);


                rowContainer.invalidate();
                rowContainer.requestLayout();

            }
        }
    }

    /**
     * Theme attributes that updateCell resolves for up and down flashes.
     */
    protected int getColorUpdateUp() {
        return DetailAttrs.colorUpdateUp;
    }

    protected int getColorUpdateDown() {
        return DetailAttrs.colorUpdateDown;
    }

    /**
     * Reads one field of the given symbol and formats it by the descriptor's type: DT dates, IN
     * and ST text, DO numbers. Any other type, and any caught reflection failure, ends in
     * SymbolDetailException.
     */
    private String formatValue(JsonObject valueDetail, MAKSymbol symbol) throws SymbolDetailException {
        String fieldType = JsonUtil.getValueAsString(valueDetail, "type");
        String fieldValue = JsonUtil.getValueAsString(valueDetail, "field");
        try {
            // The field name is resolved to the symbol's getter by reflection
            String getterMethodName = "get" + fieldValue.substring(0, 1).toUpperCase(Locale.ENGLISH) + fieldValue.substring(1);
            // The getter name capitalizes the field's first letter, so "lastPrice" calls
            // getLastPrice, and getMethod only finds public methods. An empty field makes
            // substring throw before the reflection catch applies.
            Method method = symbol.getClass().getMethod(getterMethodName);
            method.setAccessible(true);


            Object data = method.invoke(symbol);

            switch (fieldType) {
                case "DT": {
                    if (data == null) {
                        return "";
                    }

                    // The output pattern comes from the descriptor's format key and is applied in
                    // the tr-TR locale to the value's string form, parsed with a shared parser.
                    String outputPattern = JsonUtil.getValueAsString(valueDetail, "format");
                    SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, new Locale("tr", "TR"));
                    String preFormat;
                    try {
                        if (fieldValue.equals("maturity") || fieldValue.equals("lastTradeDate")) {
                            preFormat = outputFormat.format(dateOnlyFormat.parse(String.valueOf(data)));
                        } else {
                            preFormat = outputFormat.format(dateTimeFormat.parse(String.valueOf(data)));
                        }
                        return preFormat;
                    } catch (ParseException ex) {
                        logger.logWithThrowable(LogLevel.ERROR, getClass().getSimpleName(), ex.getMessage(), ex);
                    }
                    return "";
                }
                case "IN":
                case "ST":
                    if (data != null) {
                        return String.valueOf(data);
                    }
                    // A missing issuer name is filled by the view model into this same symbol
                    // object and read again. Other null text fields give an empty string.
                    if(fieldValue.equals("issuerName") && symbol.getIssuerName() == null){
                        getViewModel().fillIssuerName(symbol);
                        if(symbol.getIssuerName() != null) {
                            return symbol.getIssuerName();
                        }
                    }
                    return "";
                // Null gives "0". The fraction starts at the symbol's fraction or 2, a descriptor
                // fraction replaces it, and relativeFraction true adds the symbol's fraction:
                // symbol fraction 4 with descriptor fraction 2 gives 6.
                case "DO": {
                    if (data == null) {
                        return "0";
                    }
                    // Parses the value's text, so a non-numeric value throws
                    // NumberFormatException, which is not among the caught types.
                    double toT = Double.valueOf(String.valueOf(data));
                    int fraction = symbol.getFraction() != null ? symbol.getFraction() : 2;
                    if (valueDetail.has("fraction")) {
                        fraction = JsonUtil.getValue(valueDetail, "fraction").getAsInt();
                    }
                    if (valueDetail.has("relativeFraction")) {
                        if (valueDetail.get("relativeFraction").getAsBoolean()) {
                            int relFraction = symbol.getFraction() != null ? symbol.getFraction() : 2;
                            fraction += relFraction;

                        }
                    }
                    return numberFormatter.formatFixed(toT, fraction);
                }
                default:
                    throw new SymbolDetailException("Deger tipi bulunamadi.");
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ex) {
            throw new SymbolDetailException(ex);
        }
    }

    /**
     * Shows the info object's text for the current language in the error-style alert.
     */
    private void onInfoClick(JsonObject helperInfo, View vw) {
        showErrorDialog(JsonUtil.getValueAsString(helperInfo, languageCode));


    }

    /**
     * Renders the selected page before observing, so updateRows finds the holders it looks up. It
     * runs posted from setupView, after the pager has added its page views.
     */
    private void refreshCurrentPage() {
        pageChangeListener.onPageSelected(viewPager.getCurrentItem());
        loadSymbol(symbolCode);
    }

    private void onSymbolLoaded(MAKSymbol foo) {
        if (foo == null) {
            return;
        }
        updateRows(foo);
    }

    private void loadSymbol(String symbolCode) {
        // Each emission goes to onSymbolLoaded, which drops nulls and passes the rest to
        // updateRows.
        viewModel.subscribe(symbolCode).observe(owner, foo -> onSymbolLoaded(foo));
    }

    protected int getLHRowItemLayout() {
        return DetailLayouts.lhRowItem;
    }

    /**
     * Builds an error alert with a title string, the given message, a single cancel-type button
     * and an empty button listener, then hands it to viewInterface.
     */
    private void showErrorDialog(String errorMessage) {
        List<DialogItem> buttons = new ArrayList<>();

        DialogItem okayButton = new DialogItem();
        okayButton.setText(getResources().getString(DetailStringIds.stringFourth));
        okayButton.setType(ButtonType.ButtonTypeCancel);
        buttons.add(okayButton);

        DialogData dialogData = new DialogData();
        dialogData.setTitle(getResources().getString(DetailStringIds.stringSecond));
        dialogData.setMessage(errorMessage);
        dialogData.setType(AlertType.AlertTypeError);
        dialogData.setButtons(buttons);
        dialogData.setButtonListener(dialogDataButton -> {
        });

        viewInterface.showAlert(dialogData);
    }

    /**
     * Covers only the pager's current page, using the same page range as renderPage. Only text
     * that differs from what is shown is rewritten.
     */
    private void updateRows(MAKSymbol updatedSymbol) {
        int page = viewPager.getCurrentItem();
        int size = viewInterface.getPosition();
        if (size > rows.size() || size < 0) {
            size = rows.size();
        }
        int start = page * size;


        int end = (page + 1) * size;
        if (end >= rows.size()) {
            end = rows.size();
        }
        for (int index = start; index < end; index++) {
            JsonObject key = (JsonObject) rows.get(index);
            // Decides whether this row belongs to the symbol being applied, as the next check
            // explains.
            boolean underlying = "true".equals(JsonUtil.getValueAsString(key, "underlying"));
            // The main updatedSymbol updates its own rows, any other updatedSymbol only the underlying rows
            if (updatedSymbol.getSymbolCode().equals(symbolCode) ? underlying : !underlying) {
                continue;
            }
            if (!JsonUtil.getValueAsString(key, "type").equals("LH")) {
                String field = JsonUtil.getValueAsString(key, "field");
                if (underlying) {
                    field = "UnderlyingData-" + field;
                }

                // Null when the row was never rendered; updateCell then does nothing.
                CellHolder cell = cellRows.get(field);

                String sv;
                int fraction;
                try {
                    sv = formatValue(key, updatedSymbol);

                    // Same fraction rule as formatValue's DO case. updateCell uses it to parse the
                    // old and new values for the blink comparison.
                    fraction = updatedSymbol.getFraction() != null ? updatedSymbol.getFraction() : 2;

                    if (key.has("fraction")) {
                        fraction = JsonUtil.getValue(key, "fraction").getAsInt();
                    }

                    if (key.has("relativeFraction")) {
                        if (key.get("relativeFraction").getAsBoolean()) {
                            fraction = fraction + (updatedSymbol.getFraction() != null ? updatedSymbol.getFraction() : 2);
                        }
                    }
                } catch (SymbolDetailException ex) {
                    logger.logWithThrowable(LogLevel.ERROR, getClass().getSimpleName(), ex.getMessage(), ex);
                    continue;
                }
                updateCell(cell, sv, "true".equals(JsonUtil.getValueAsString(key, "blink")), fraction);
            } else {
                JsonObject lowKey = JsonUtil.getValueAsJsonObject(key, "low");
                JsonObject highKey = JsonUtil.getValueAsJsonObject(key, "high");
                JsonObject lastKey = JsonUtil.getValueAsJsonObject(key, "last");
                JsonObject meanKey = JsonUtil.getValueAsJsonObject(key, "mean");

                String r = JsonUtil.getValueAsString(lowKey, "field") + "-" + JsonUtil.getValueAsString(highKey, "field") + "-" + JsonUtil.getValueAsString(lastKey, "field") + "-" + (JsonUtil.getValueAsString(meanKey, "field"));
                if (underlying) {
                    r = "UnderlyingData-" + r;
                }

                // Found with the same key string renderPage stored it under.
                RateRowHolder rateRowHolder = rateRows.get(r);

                String lowValue, highValue, lastValue, meanValue;
                try {
                    // LH sub-values must format as numbers, because they are parsed as doubles
                    // below.
                    lowValue = formatValue(lowKey, updatedSymbol);
                    highValue = formatValue(highKey, updatedSymbol);
                    lastValue = formatValue(lastKey, updatedSymbol);
                    meanValue = formatValue(meanKey, updatedSymbol);
                } catch (SymbolDetailException ex) {
                    logger.logWithThrowable(LogLevel.ERROR, getClass().getSimpleName(), ex.getMessage(), ex);
                    continue;
                }


                String highVal = rateRowHolder.highValue.getText().toString();
                String lowVal = rateRowHolder.lowValue.getText().toString();
                // lastValue and meanValue start empty, so the first update with formatted numbers
                // always passes the change check.
                String lastVal = rateRowHolder.lastValue;
                String meanVal = rateRowHolder.meanValue;

                if (!lowVal.equals(lowValue) || !highVal.equals(highValue) || !lastVal.equals(lastValue) || !meanVal.equals(meanValue)) {
                    rateRowHolder.highValue.setText(highValue);

                    rateRowHolder.lowValue.setText(lowValue);
                    rateRowHolder.lastValue = lastValue;
                    rateRowHolder.meanValue = meanValue;

                    // Commas are stripped before parsing, so "1,234.5" becomes 1234.5. The order
                    // here is high, low, last, mean. A non-numeric text, such as an empty DT or ST
                    // result, throws NumberFormatException.
                    rateRowHolder.rateView.setValues(Double.valueOf(highValue.replaceAll(",", "")), Double.valueOf(lowValue.replaceAll(",", "")), Double.valueOf(lastValue.replaceAll(",", "")), Double.valueOf(meanValue.replaceAll(",", "")));
                }
            }
        }
    }

    /**
     * Skips missing holders and unchanged text. A blinking cell compares old and new as numbers to
     * pick the color: old "12.40" and new "12.45" flash up. An empty old value counts as 0, and
     * equal numbers with different text flash down.
     */
    private void updateCell(CellHolder cell, String newValue, boolean blinkUpdateColor, int fraction) {

        if (cell == null) {
            return;
        }
        String oldValue = cell.value.getText().toString();
        if (oldValue.equals(newValue)) {
            return;
        }
        if (!blinkUpdateColor) {
            cell.value.setText(newValue);
        } else {
            if (oldValue.isEmpty()) {
                oldValue = "0";
            }
            int updateColor = numberFormatter.parseDouble(newValue, fraction, 0.) > numberFormatter.parseDouble(oldValue, fraction, 0.) ? ThemeAttributeHelper.getThemeColor(getContext(), getColorUpdateUp()) : ThemeAttributeHelper.getThemeColor(getContext(), getColorUpdateDown());
            cell.value.setText(newValue);
            flashRow(cell.value, updateColor);
        }
    }

    /**
     * Hooks for subclasses; the base versions return the view unchanged.
     */
    protected View decorateRateRow(View es, int position) {
        return es;
    }

    protected View decorateCell(View es, int posInRow, boolean isPosInRowLast, boolean isFirstRow) {
        return es;
    }

    private Drawable getDrawableIcon() {
        return drawableIcon;
    }

    /**
     * Read per cell by renderPage, so cells rendered before it is set show no info icon.
     */
    public void setDrawableIcon(Drawable d) {
        drawableIcon = d;
    }

    /**
     * Switches to another symbol on the existing pager. It stops the old observation, reselects
     * rows, resets both holder maps and renders page 0; the host restarts updates through onHide.
     * It returns without rendering when the symbol is not cached, lacks exchange code or type, or
     * no config was loaded.
     */
    public void bindSymbol(String symbolCode) {
        // symbolCode and symbol are stored even when the method returns early. A later setupView
        // with a null state then uses them.
        viewModel.unsubscribe();
        this.symbolCode = symbolCode;
        symbol = symbolCacheManager.getSymbol(symbolCode);
        if (symbol == null || exchangeConfig == null) {
            return;
        }
        if (symbol.getExchangeCode() == null || symbol.getSymbolType() == null) {
            return;
        }

        String exchangeCode = symbol.getExchangeCode();
        fractionCount = symbol.getFraction() != null ? symbol.getFraction() : 2;
        JsonObject symbolExchange = exchangeConfig.has(exchangeCode) ? exchangeConfig.getAsJsonObject(exchangeCode) : exchangeConfig.getAsJsonObject("OTHER");
        String symbolType = symbol.getSymbolType();
        rows = symbolExchange.has(symbolType) ? symbolExchange.getAsJsonArray(symbolType) : symbolExchange.getAsJsonArray("OTHER");
        rateRows = new HashMap<>();
        cellRows = new HashMap<>();
        // Renders into the pager's child 0, whatever the pager's current item is.
        pageChangeListener.onPageSelected(0);
    }

    protected int getSelectedIndicatorColor() {
        return DetailAttrs.selectedIndicatorColor;
    }

    protected int getUnselectedIndicatorColor() {
        return DetailAttrs.unselectedIndicatorColor;
    }

    @Override
    protected void onViewAttached() {
    }

    @Override
    protected void onViewDetached() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected Class<SymbolDetailViewModel> getViewModelClass() {
        return SymbolDetailViewModel.class;
    }

    @Override
    public void setupView(Context ctx, Bundle state) {



        // With no saved state, the symbol must already be set, for example by an earlier
        // bindSymbol, which stores it before returning on the still-missing config.
        if(state != null) {
            symbolCode = state.getString("symbol_name");
            symbol = symbolCacheManager.getSymbol(symbolCode);
        }

        exchangeConfig = viewInterface.getModel();
        languageCode = languageProperty.getValue().getValue();

        // These early returns leave the view with no layout inflated and viewPager unset.
        if (symbol == null || exchangeConfig == null) {
            return;
        }
        if (symbol.getExchangeCode() == null || symbol.getSymbolType() == null) {
            return;
        }
        fractionCount = symbol.getFraction() != null ? symbol.getFraction() : 2;


        // Attached to this view, so the returned root is this view itself.
        View rootView = LayoutInflater.from(ctx).inflate(DetailLayouts.symbolDetailView, this, true);

        viewPager = rootView.findViewById(DetailIds.viewPager);
        rateRows = new HashMap<>();
        cellRows = new HashMap<>();


        String exchangeCode = symbol.getExchangeCode();
        JsonObject exchange = exchangeConfig.has(exchangeCode) ? exchangeConfig.getAsJsonObject(exchangeCode) : exchangeConfig.getAsJsonObject("OTHER");
        String symbolType = symbol.getSymbolType();
        rows = exchange.has(symbolType) ? exchange.getAsJsonArray(symbolType) : exchange.getAsJsonArray("OTHER");
        DetailPagerAdapter adapter = new DetailPagerAdapter();
        viewPager.setAdapter(adapter);

        int size = viewInterface.getPosition();
        if (size > rows.size() || size < 0) {
            size = rows.size();
        }

        // Math.round of rows over page size is never below the page count minus one, so every page
        // stays attached and getChildAt can reach it. For example, 14 rows at 6 per page give 3
        // pages and a limit of 2.
        viewPager.setOffscreenPageLimit(Math.round((float) rows.size() / size));


        viewPager.addOnPageChangeListener(pageChangeListener);
        // Posted because the pager adds its page views only after this point; before that,
        // onPageSelected finds no children.
        viewPager.post(() -> refreshCurrentPage());

        PageIndicatorView pageIndicatorView = rootView.findViewById(DetailIds.pageIndicator);
        pageIndicatorView.setViewPager(viewPager);
        pageIndicatorView.setSelectedColor(ThemeAttributeHelper.getThemeColor(getContext(), getSelectedIndicatorColor()));
        pageIndicatorView.setUnselectedColor(ThemeAttributeHelper.getThemeColor(getContext(), getUnselectedIndicatorColor()));
    }

    /**
     * Stops the symbol's updates. The hosts call it when they pause, and onHide when they resume.
     */
    @Override
    public void onShow() {
        viewModel.unsubscribe();
    }

    /**
     * Restarts the symbol's updates; the adapter observed in setupView receives them.
     */
    @Override
    public void onHide() {

        if (symbol == null || exchangeConfig == null) {
            return;
        }
        if (symbol.getExchangeCode() == null || symbol.getSymbolType() == null) {
            return;
        }

        viewModel.subscribe(symbolCode);
    }

    /**
     * Each page starts as an empty detailPage layout; the page-change listener fills it.
     */
    public class DetailPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {


            int size = ((SymbolDetailTabsView) viewInterface).getPosition();
            if (size > rows.size() || size < 0) {
                size = rows.size();
            }

            // The page count is rounded up: 14 rows at 6 per page give 3 pages.
            return (int) Math.ceil((float) rows.size() / size);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ViewGroup root = (ViewGroup) LayoutInflater.from(getContext()).inflate(DetailLayouts.detailPage, container, false);
            // Inserting at the position index keeps child index equal to page number for
            // onPageSelected.
            container.addView(root, container.getChildCount() == 0 ? 0 : position);
            return root;
        }
    }

    /**
     * Last and mean are kept as strings because only low and high have text views; updateRows
     * compares against these.
     */
    private class RateRowHolder {

        RateCustomView rateView;
        TextView lowValue;
        TextView highValue;
        TextView lowTitle;
        TextView highTitle;
        String lastValue = "";
        String meanValue = "";
    }

    /**
     * Views of one rendered cell, which updateRows finds again through cellRows.
     */
    private class CellHolder {

        TextView title;
        TextView value;
        ImageView infoIcon;
    }


}
