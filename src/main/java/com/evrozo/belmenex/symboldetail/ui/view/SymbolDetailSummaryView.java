/*
 * Shows one summary row for a symbol (last price, change, change percent, description and an extra
 * value) and refreshes it from live symbol updates. setupView inflates the root, takes the item
 * list from the page view's summary model and builds the row; setSymbol switches the cached symbol
 * and rebuilds the row, and loadSymbol subscribes so each emitted symbol flows through
 * updateSummary, updateRows, formatSummaryValue and setRowValue. Items are filtered by their
 * "underlying" flag against the current symbol, and an item's position in the list picks the slot
 * it writes. Changed values either replace the text with decoration and sign colors or, for
 * blinking items, flash the row background up or down.
 */
package com.evrozo.belmenex.symboldetail.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.belmenex.dumrul.helpers.JsonUtil;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.modules.symbol.detail.AttrIds;
import app.symbol.detail.resources.DetailDrawableIds;
import app.modules.symbol.detail.LayoutIds;
import app.modules.symbol.detail.ViewIds;
import app.symbol.detail.error.SymbolDetailException;
import app.symbol.detail.view.SymbolSummaryView;
import app.symbol.detail.viewmodel.SymbolDetailViewModel;
import app.format.NumberFormatter;
import app.logging.LogLevel;
import app.logging.Logger;
import app.support.ThemeAttributeHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class SymbolDetailSummaryView extends CustomView<SymbolDetailViewModel, SymbolSummaryView> {
    /**
     * Parse patterns for raw getter values, as in the detail view: date-only for "maturity",
     * date-time for other date items.
     */
    private static final SimpleDateFormat dateOnlyFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr", "TR"));
    private static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S", new Locale("tr", "TR"));
    Logger logger;
    SymbolCacheManager symbolCacheManager;
    NumberFormatter numberFormatter;
    SelectedLanguageProperty languageProperty;
    private String symbolCode;
    private String language;
    private MAKSymbol symbol;
    private JsonArray items;
    /**
     * Change and percent coloring set by setPercentColor or setPercentColorWithColorId; nothing is
     * colored while colorEnabled is false.
     */
    private boolean colorEnabled;
    /**
     * When true the three colors are applied directly as color ints; when false they are resolved
     * as color resource ids through ContextCompat.
     */
    private boolean useColorIds;
    private int colorDown;
    private int colorUp;
    private int colorNeutral;
    private LinearLayout container;

    // Single row UI elements
    private SummaryRow summaryRow;

    public SymbolDetailSummaryView(Context context) {
        super(context);
    }

    public SymbolDetailSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SymbolDetailSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    // Shows the flash color, then restores the theme background after the flash duration
    private void flashBackground(View view, int flashColor) {
        // The restore color comes from the theme attribute, resolved through references, and its
        // data is used as a color value.
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(AttrIds.flashBackgroundAttr, typedValue, true);
        var parsedDefaultColor = typedValue.data;

        final ColorDrawable defaultDrawable = new ColorDrawable(parsedDefaultColor);
        final ColorDrawable flashDrawable = new ColorDrawable(flashColor);
        view.setBackground(flashDrawable);

        // Each call posts its own restore after getFlashDuration milliseconds; earlier pending
        // restores are not cancelled, and each sets the same default background.
        view.postDelayed(() ->
                        view.setBackground(defaultDrawable),
                getFlashDuration()
        );
    }

    private void buildSummaryRow() {
        // Removing the old row means text starts again from the layout defaults, so the first
        // update after a rebuild never matches the old text and always writes.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        ViewGroup rootGroupView = (ViewGroup) LayoutInflater.from(getContext()).inflate(
                LayoutIds.summaryGroupLayout,
                container,
                false);
        container.addView(rootGroupView);

        summaryRow = new SummaryRow();

        // The item layout comes from the page view's getSummaryIndex(); any of the seven views
        // missing from it leaves its field null.
        View rootItemView = LayoutInflater.from(getContext()).inflate(viewInterface.getSummaryIndex(), rootGroupView, false);
        summaryRow.lastPrice = rootItemView.findViewById(ViewIds.lastPriceView);
        summaryRow.change = rootItemView.findViewById(ViewIds.changeView);
        summaryRow.changePercent = rootItemView.findViewById(ViewIds.changePercentView);
        summaryRow.description = rootItemView.findViewById(ViewIds.descriptionView);
        summaryRow.extra = rootItemView.findViewById(ViewIds.extraView);
        summaryRow.background = rootItemView.findViewById(ViewIds.backgroundView);
        summaryRow.arrow = rootItemView.findViewById(ViewIds.arrowView);

        rootGroupView.addView(rootItemView);
    }

    /**
     * Same type handling as the detail view's formatter except numbers use the fraction chosen by
     * updateRows: a null "DO" shows "0", a null or unparseable "DT" shows empty, "IN" and "ST"
     * give raw text, and other types throw.
     */
    private String formatSummaryValue(JsonObject item, MAKSymbol sym, int fraction) throws SymbolDetailException {
        String type = JsonUtil.getValueAsString(item, "type");
        String field = JsonUtil.getValueAsString(item, "field");

        try {
            // Reads the MAKSymbol getter named by the item's field
            String methodName = "get" + field.substring(0, 1).toUpperCase(Locale.ENGLISH) + field.substring(1);
            // For field "lastPrice" this calls getLastPrice; only public no-argument getters are
            // found.
            Method method = sym.getClass().getMethod(methodName);
            method.setAccessible(true);
            Object methodValue = method.invoke(sym);

            switch (type) {
                case "DO":
                    if (methodValue == null) return "0";
                    double parsedValue = Double.parseDouble(String.valueOf(methodValue));
                    return numberFormatter.formatFixed(parsedValue, fraction);
                case "DT":
                    if (methodValue == null) return "";
                    var format = JsonUtil.getValueAsString(item, "format");
                    var dateFormatter = new SimpleDateFormat(format, new Locale("tr", "TR"));
                    try {
                        if (field.equals("maturity")) {
                            return dateFormatter.format(dateOnlyFormat.parse(String.valueOf(methodValue)));
                        } else {
                            return dateFormatter.format(dateTimeFormat.parse(String.valueOf(methodValue)));
                        }
                    } catch (ParseException e) {
                        logger.logWithThrowable(LogLevel.ERROR, this.getClass().getSimpleName(), e.getMessage(), e);
                        return "";
                    }
                case "IN":
                case "ST":
                    return methodValue != null ? String.valueOf(methodValue) : "";
                default:
                    throw new SymbolDetailException("Deger tipi bulunamadi.");
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            throw new SymbolDetailException(e);
        }
    }

    private void updateSummary(MAKSymbol sym) {
        // Null emissions from the subscription are ignored.
        if (sym == null) return;

        updateRows(sym);
    }

    /**
     * Colors by sign: below zero colorDown, above zero colorUp, exactly zero colorNeutral.
     */
    private void applyChangeColor(TextView view, Double value) {
        if (!colorEnabled) return;
        if (useColorIds) {
            if (value < 0) {
                view.setTextColor(colorDown);
            } else if (value > 0) {
                view.setTextColor(colorUp);
            } else {
                view.setTextColor(colorNeutral);
            }
        } else {
            if (value < 0) {
                view.setTextColor(ContextCompat.getColor(getContext(), colorDown));
            } else if (value > 0) {
                view.setTextColor(ContextCompat.getColor(getContext(), colorUp));
            } else {
                view.setTextColor(ContextCompat.getColor(getContext(), colorNeutral));
            }
        }
    }

    /**
     * The loop index, not a count of shown items, picks the slot in setRowValue: positions 0 to 3
     * are last price, change, change percent and description, and every later position writes the
     * extra view. Filtered items keep their positions, so an update for the underlying symbol that
     * matches only item 3 writes only the description.
     */
    private void updateRows(MAKSymbol sym) {
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = (JsonObject) items.get(i);
            boolean underlying = "true".equals(JsonUtil.getValueAsString(item, "underlying"));
            String title = JsonUtil.getValueAsString(item, "title", language);

            // Underlying items are shown only for the underlying symbol, the others only for the symbol itself
            if (sym.getSymbolCode().equals(this.symbol.getUnderlying())) {
                if (!underlying) continue;
            } else {
                if (underlying) continue;
            }

            // Unboxed from the symbol; its sign decides the arrow in setRowValue.
            int priceDifference = sym.getPriceDifference();
            int fraction = 2;
            String value;
            try {
                // Decimal places: the item's "fraction" first, then the symbol's fraction, else 2;
                // for example, no item fraction and a symbol fraction of 4 gives 4.
                var fractionValue = JsonUtil.getValue(item, "fraction");

                if (item.has("fraction")) {
                    fraction = fractionValue.getAsInt();
                } else if (sym.getFraction() != null) {
                    fraction = sym.getFraction();
                }

                value = formatSummaryValue(item, sym, fraction);
            } catch (SymbolDetailException e) {
                logger.logWithThrowable(LogLevel.ERROR, this.getClass().getSimpleName(), e.getMessage(), e);

                // A failing item is logged and skipped, leaving its slot unchanged.
                continue;
            }

            // Only the exact text "true" turns on the flash path.
            String blink = JsonUtil.getValueAsString(item, "blink");
            setRowValue(summaryRow, value, "true".equals(blink), i, priceDifference, fraction, title);
        }
    }

    /**
     * Updates one slot of the row, returning early when the slot already shows the same text.
     */
    private void setRowValue(SummaryRow row, String value, boolean updateByBlinkEnable, int index, int priceDifference, int fraction, String symbolTitle) {
        String oldTextValue;
        if (index == 0) {
            oldTextValue = row.lastPrice.getText().toString();
        } else if (index == 1) {
            oldTextValue = row.change.getText().toString();
        } else if (index == 2) {
            oldTextValue = row.changePercent.getText().toString();
        } else if (index == 3) {
            oldTextValue = row.description.getText().toString();
        } else
            oldTextValue = row.extra.getText().toString();

        // The comparison is against the whole shown text, including any prefix or suffix added
        // below; returning here leaves arrow, colors and background untouched.
        if (oldTextValue.equals(value)) return;

        // A zero price difference keeps the current arrow.
        if (priceDifference < 0) {
            row.arrow.setImageDrawable(ContextCompat.getDrawable(getContext(), getArrowDown()));
        } else if (priceDifference > 0) {
            row.arrow.setImageDrawable(ContextCompat.getDrawable(getContext(), getArrowUp()));
        }

        // Without blink, slots get decoration: a value of "1,25" in slot 2 shows as " (1,25 %)",
        // slot 3 shows "title : value" with "İH" when the title is null or empty, and later slots
        // get a " | " separator prefix.
        if (!updateByBlinkEnable) {
            if (index == 0) {
                row.lastPrice.setText(value);
            } else if (index == 1) {
                row.change.setText(value);
                // Change and percent text are colored by the sign of the value parsed with the
                // same fraction.
                applyChangeColor(row.change, numberFormatter.parseDouble(value, fraction, 0D));
            } else if (index == 2) {
                row.changePercent.setText(String.format(" (%s %%)", value));
                applyChangeColor(row.changePercent, numberFormatter.parseDouble(value, fraction, 0D));
            } else if (index == 3) {
                String title = symbolTitle != null && !symbolTitle.isEmpty() ? symbolTitle : "İH";
                String formatted = String.format("%s : %s", title, value);

                row.description.setText(formatted);
            } else {
                String formatted = String.format(" %s %s", " | ", value);
                row.extra.setText(formatted);
            }
        } else {
            // With blink, new and old values are compared as numbers, an empty old text counting
            // as "0": a rise such as "10,50" to "10,55" flashes the up theme color, and anything
            // else the down color. Text here is written without decoration.
            int difference;
            if (oldTextValue.isEmpty()) oldTextValue = "0";
            if (numberFormatter.parseDouble(value, fraction, 0D) > numberFormatter.parseDouble(oldTextValue, fraction, 0D)) {
                difference = ThemeAttributeHelper.getThemeColor(getContext(), AttrIds.colorUpAttr);
            } else {
                difference = ThemeAttributeHelper.getThemeColor(getContext(), AttrIds.colorDownAttr);
            }

            if (index == 0) {
                row.lastPrice.setText(value);
            } else if (index == 1) {
                row.change.setText(value);
                applyChangeColor(row.change, numberFormatter.parseDouble(value, fraction, 0D));
            } else if (index == 2) {
                row.changePercent.setText(value);
                applyChangeColor(row.changePercent, numberFormatter.parseDouble(value, fraction, 0D));
            } else if (index == 3) {
                row.description.setText(value);
            } else {
                row.extra.setText(value);
            }

            // The flash targets the row's background layout, not the changed text view.
            flashBackground(row.background, difference);
        }
    }

    /**
     * Unsubscribes first so updates for the previous code stop, then caches the new symbol and
     * rebuilds the row; it does not subscribe, so loadSymbol is needed to receive updates.
     */
    public void setSymbol(String symbolCode) {
        this.viewModel.unsubscribe();
        this.symbolCode = symbolCode;
        this.symbol = symbolCacheManager.getSymbol(symbolCode);
        buildSummaryRow();
    }

    public void loadSymbol(String symbolCode) {
        // Routes every emitted symbol for this code to updateSummary; the observation is bound to
        // this.owner.
        this.viewModel.subscribe(symbolCode).observe(this.owner, this::updateSummary);
    }

    /**
     * Arrow drawables for rising and falling prices; subclasses may return others.
     */
    protected int getArrowUp() {
        return DetailDrawableIds.drawableSecond;
    }

    protected int getArrowDown() {
        return DetailDrawableIds.drawableFirst;
    }

    /**
     * Stores the colors as color resource ids; the fourth argument is the zero-value color.
     */
    public void setPercentColor(boolean enabled, int up, int down, int nega) {
        this.useColorIds = false;
        this.colorEnabled = enabled;
        this.colorUp = up;
        this.colorDown = down;
        this.colorNeutral = nega;
    }

    /**
     * Stores the colors as color ints applied directly, in the same argument order.
     */
    public void setPercentColorWithColorId(boolean enabled, int up, int down, int nega) {
        this.useColorIds = true;
        this.colorEnabled = enabled;
        this.colorUp = up;
        this.colorDown = down;
        this.colorNeutral = nega;
    }

    @Override
    protected Class<SymbolDetailViewModel> getViewModelClass() {
        return SymbolDetailViewModel.class;
    }

    /**
     * Reads the symbol and language, inflates the root and builds an empty row; it does not
     * subscribe, so values appear only after loadSymbol.
     */
    @Override
    public void setupView(Context context, Bundle bundle) {
        if (bundle != null) {
            symbolCode = bundle.getString("symbol_name");
            symbol = symbolCacheManager.getSymbol(symbolCode);
        }

        var selectedLanguage = languageProperty.getValue();
        language = selectedLanguage.getValue();

        LayoutInflater inflater = LayoutInflater.from(context);
        container = inflater.inflate(LayoutIds.summaryRootLayout, this, true).findViewById(ViewIds.summaryContainer);

        items = this.viewInterface.getSummaryModel();

        buildSummaryRow();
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

    /**
     * Delay in milliseconds before flashBackground restores the default background; subclasses may
     * change it.
     */
    protected int getFlashDuration() {
        return 600;
    }

    @Override
    public void onShow() {
        // Showing this view stops updates.
        this.viewModel.unsubscribe();
    }

    @Override
    public void onHide() {
        // Hiding resubscribes, but only when a code, a cached symbol and the item list are all
        // present.
        if (symbolCode != null && !symbolCode.isEmpty() && this.symbol != null && this.items != null) {
            this.loadSymbol(this.symbolCode);
        }
    }

    /**
     * Views captured by buildSummaryRow; background is the view the blink path flashes.
     */
    private class SummaryRow {
        TextView lastPrice, change, changePercent, description, extra;
        ImageView arrow;
        LinearLayout background;
    }
}
