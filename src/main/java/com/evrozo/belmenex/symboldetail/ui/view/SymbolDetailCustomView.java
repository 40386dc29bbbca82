/*
 * Shows a symbol's detail fields as title and value pairs in a layout chosen by the page view.
 * setupView takes the symbol from the cache by the bundle's "symbol_name", picks a JSON item list
 * from the page's detail model by exchange code and then by symbol type, and calls renderRows.
 * renderRows inflates the layout, gathers its tagged MtxTextViews into an ordered list, and writes
 * each item's localized title and formatted value into consecutive pairs of that list.
 * formatFieldValue reads each value through the MAKSymbol getter named by the item and formats it
 * by the item's type code.
 */
package com.evrozo.belmenex.symboldetail.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.dumrul.helpers.JsonUtil;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.symbol.detail.resources.DetailLayoutIds;
import app.modules.symbol.detail.LayoutIds;
import app.modules.symbol.detail.ViewIds;
import app.symbol.detail.error.SymbolDetailException;
import app.symbol.detail.view.SymbolDetailPageView;
import app.symbol.detail.viewmodel.SymbolDetailViewModel;
import app.format.NumberFormatter;
import app.logging.LogLevel;
import app.logging.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class SymbolDetailCustomView extends CustomView<SymbolDetailViewModel, SymbolDetailPageView> {

    /**
     * Parse patterns for raw getter values: the date-only one is used for the "maturity" field and
     * the date-time one, with a fractional second, for every other date item; the item's own
     * "format" then builds the display text.
     */
    private static final SimpleDateFormat dateOnlyFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr", "TR"));
    private static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S", new Locale("tr", "TR"));
    Logger logger;
    SymbolCacheManager symbolCacheManager;
    NumberFormatter numberFormatter;
    SelectedLanguageProperty languageProperty;
    private String symbolName;
    private LinearLayout container;
    private MAKSymbol symbol;
    private JsonArray items;
    private JsonObject exchangeConfig;
    /**
     * Maps each tag string to a view id, in the order each tag is first seen during the layout
     * walk; a repeated tag keeps its first position but takes the later view's id.
     */
    private LinkedHashMap<String, Integer> tagIds = new LinkedHashMap<>();
    /**
     * Text views in tag order; renderRows uses even positions for titles and odd positions for
     * values.
     */
    private List<MtxTextView> valueViews = new ArrayList<>();
    private String language;


    public SymbolDetailCustomView(Context context) {
        super(context);
    }

    public SymbolDetailCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SymbolDetailCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @SuppressLint("SetTextI18n")
    private void renderRows() {
        // Clearing the container and both collections makes each call start from a freshly
        // inflated layout, so rows from an earlier symbol do not remain.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        tagIds.clear();
        valueViews.clear();
        // Inflating with attachToRoot false and then adding the root lets it take the container's
        // layout params; the layout resource comes from the page view's getTabIndex().
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(viewInterface.getTabIndex(), container, false);
        container.addView(rootView);

        collectTaggedViews(rootView);

        // Each tag must parse as an integer or parseInt throws; positions in valueViews follow the
        // layout walk order, not the tag numbers.
        for (String key : tagIds.keySet()) {
            if (Integer.parseInt(key) % 2 == 0) {
                valueViews.add(container.findViewById(tagIds.get(key)));
            } else if (Integer.parseInt(key) % 2 == 1) {
                valueViews.add(container.findViewById(tagIds.get(key)));
            }
        }

        // Item i fills the title view at 2i and the value view at 2i + 1
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = (JsonObject) items.get(i);
            // For item 3 the title goes to position 6 and the value to 7, so the layout needs at
            // least twice as many tagged views as there are items, or get throws
            // IndexOutOfBoundsException.
            int titles = i * 2;
            int values = i * 2 + 1;

            String title = JsonUtil.getValueAsString(item, "title", language);
            String field = JsonUtil.getValueAsString(item, "field");

            String value = "";
            try {
                value = formatFieldValue(item, symbol);
            } catch (Exception e) {
                logger.logWithThrowable(LogLevel.ERROR, this.getClass().getSimpleName(), e.getMessage(), e);

                // A failing item is logged and skipped, leaving its pair with the text the
                // inflated layout gives it.
                continue;
            }

            valueViews.get(titles).setText(title);
            // The leading space separates the value from its title.
            valueViews.get(values).setText(" " + value);

            // Option class rows get a background on both views: class "C" uses the layoutFirst
            // color and any other non-null class uses layoutSecond.
            if (field.equals("optionClassDescription") && symbol.getOptionClass() != null) {
                if (symbol.getOptionClass().equals("C")) {
                    valueViews.get(titles).setBackgroundColor(getResources().getColor(DetailLayoutIds.layoutFirst));
                    valueViews.get(values).setBackgroundColor(getResources().getColor(DetailLayoutIds.layoutFirst));
                } else {
                    valueViews.get(titles).setBackgroundColor(getResources().getColor(DetailLayoutIds.layoutSecond));
                    valueViews.get(values).setBackgroundColor(getResources().getColor(DetailLayoutIds.layoutSecond));
                }
            }
        }
    }

    /**
     * Turns one config item into display text: "DO" formats a number, "DT" reformats a date
     * string, "IN" and "ST" give the raw text, and any other type throws. Reflection failures are
     * wrapped in SymbolDetailException, while other runtime exceptions, such as from an empty
     * field name, propagate to renderRows, which catches Exception.
     */
    private String formatFieldValue(JsonObject item, MAKSymbol symbol) throws SymbolDetailException {
        String type = JsonUtil.getValueAsString(item, "type");
        String field = JsonUtil.getValueAsString(item, "field");

        try {
            // Reads the MAKSymbol getter named by the item's field
            String methodName = "get" + field.substring(0, 1).toUpperCase(Locale.ENGLISH) + field.substring(1);
            Method method = symbol.getClass().getMethod(methodName);
            method.setAccessible(true);
            Object methodValue = method.invoke(symbol);

            switch (type) {
                case "DO":
                    // A null number shows as "0".
                    if (methodValue == null) return "0";
                    double parsedValue = Double.parseDouble(String.valueOf(methodValue));
                    // Decimal places come from the item's "fraction" when present, otherwise from
                    // the symbol's fraction, or 2 when that is null; renderRows passes
                    // this.symbol, so both branches below pick the same fraction.
                    if (item.has("fraction")) {
                        var fraction = JsonUtil.getValue(item, "fraction").getAsInt();
                        return numberFormatter.formatFixed(parsedValue, fraction);
                    } else {
                        if (symbol.getSymbolCode().equals(this.symbol.getSymbolCode()))
                            return numberFormatter.formatFixed(parsedValue, this.symbol.getFraction() != null ? this.symbol.getFraction() : 2);
                        else
                            return numberFormatter.formatFixed(parsedValue, symbol.getFraction() != null ? symbol.getFraction() : 2);
                    }
                // A null date shows as empty text; an unparseable one is logged and also shows
                // empty, so its row is still filled rather than skipped.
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
                    // Unknown type codes throw, and renderRows then skips that item.
                    throw new SymbolDetailException("Deger tipi bulunamadi.");
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            throw new SymbolDetailException(e);
        }
    }

    // Walks nested Linear/RelativeLayouts and records the id of every tagged text view
    private void collectTaggedViews(ViewGroup parent) {
        // Descends only into LinearLayout and RelativeLayout children, depth first in child order;
        // any other view, including other ViewGroup kinds, goes to setTagId and its children are
        // not visited.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof LinearLayout) {
                collectTaggedViews((LinearLayout) child);
            } else if (child instanceof RelativeLayout) {
                collectTaggedViews((RelativeLayout) child);
            } else {
                setTagId(child);
            }
        }
    }

    private void setTagId(View view) {
        // Only MtxTextViews are recorded; one with no tag is keyed "null", which then fails
        // parseInt in renderRows.
        if (view instanceof MtxTextView) {
            var tagName = String.valueOf(((MtxTextView) view).getTag());
            tagIds.put(tagName, view.getId());
        }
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

    protected int getFlashDuration() {
        return 600;
    }


    @Override
    protected Class<SymbolDetailViewModel> getViewModelClass() {
        return SymbolDetailViewModel.class;
    }

    @Override
    public void setupView(Context context, Bundle bundle) {
        // With no bundle the previously loaded symbol, if any, is kept.
        if (bundle != null) {
            symbolName = bundle.getString("symbol_name");
            symbol = symbolCacheManager.getSymbol(symbolName);
        }

        var selectedLanguage = languageProperty.getValue();
        language = selectedLanguage.getValue();

        LayoutInflater inflater = LayoutInflater.from(context);
        // The container is inflated into this view once and reused on later calls, so repeated
        // setup does not stack layouts.
        if (container == null) {
            container = inflater.inflate(LayoutIds.customViewLayout, this, true).findViewById(ViewIds.container);
        }

        exchangeConfig = this.viewInterface.getDetailModel();
        // Without a symbol, its exchange code or type, or the detail model, setup stops before
        // rendering and any earlier rows stay on screen.
        if (symbol == null || symbol.getExchangeCode() == null || symbol.getSymbolType() == null || exchangeConfig == null)
            return;

        var symbolExchange = symbol.getExchangeCode();
        JsonObject exchange;
        // Both lookups fall back to the "OTHER" key: a symbol whose exchange is missing from the
        // model reads the "OTHER" exchange section, and then its own type's list or that section's
        // "OTHER" list.
        if (exchangeConfig.has(symbolExchange)) {
            exchange = exchangeConfig.getAsJsonObject(symbolExchange);
        } else {
            exchange = exchangeConfig.getAsJsonObject("OTHER");
        }

        var symbolType = symbol.getSymbolType();
        if (exchange.has(symbolType)) {
            items = exchange.getAsJsonArray(symbolType);
        } else {
            items = exchange.getAsJsonArray("OTHER");
        }

        renderRows();
    }
}
