/*
 * Builds an HTML line chart from a template asset and loads it into this WebView. loadChart reads
 * the asset and fills its height, data and color placeholders. It then enables JavaScript and wide
 * viewport and loads the text as HTML. The color fields hold theme attribute ids, which are
 * resolved against the current theme when the chart loads, so every setter must run before
 * loadChart.
 */
package com.evrozo.mobile.returncomparisonlib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

public final class LineChartWebView extends WebView {
    /**
     * When true, loadChart uses the height computed from the screen instead of the fixed 300px.
     */
    private boolean heightActive;

    /**
     * Height in dp that is subtracted from the screen height when heightActive is true.
     */
    private float externalChartHeight;
    /**
     * Each color field is a theme attribute id, not a color value; loadChart resolves it and
     * writes it as #RRGGBB.
     */
    private int chartBgColor;
    private int profitColor;
    private int lostColor;
    private int dashedLineColor;
    private int labelColor;

    /**
     * Divides by densityDpi / 160; for example, at 480 dpi, 168 px becomes 56 dp.
     */
    private final float pxToDp(float pixel, Context context) {
        Resources resources = context.getResources();
        return pixel / ((float) resources.getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Joins the asset's lines with no separators, so the template arrives as one line. It returns
     * null for a null name. On an exception it returns whatever out holds by then, which is null
     * unless the whole read finished.
     */
    private final String readAsset(String assetName) {
        String out = null;
        try {
            if (assetName != null) {
                Resources resources = getResources();
                try (InputStream inputStream = resources.getAssets().open(assetName);
                     BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
                    StringBuffer stringBuffer = new StringBuffer();
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        stringBuffer.append(line);
                    }
                    out = stringBuffer.toString();
                }
            }

            return out;
        } catch (Exception e) {
            return out;
        }
    }

    /**
     * Masks off the alpha byte and prints six uppercase hex digits; for example, 0xFF336699 gives
     * #336699.
     */
    private final String toHexColor(int colorInt) {
        String format = "#%06X";
        Object[] args = new Object[]{(colorInt & 16777215)};
        return String.format(format, Arrays.copyOf(args, args.length));
    }

    /**
     * Resolves the theme's actionBarSize as a pixel size, and returns 56 when there is no context
     * or the attribute doesn't resolve.
     */
    private final int getActionBarSize() {
        if (this.getContext() != null) {
            TypedValue typedValue = new TypedValue();
            Context context = this.getContext();
            if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                int dimensionInDp = typedValue.data;
                Resources resources = this.getResources();
                return TypedValue.complexToDimensionPixelSize(dimensionInDp, resources.getDisplayMetrics());
            }
        }

        return 56;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void loadChart(String assetName, String wealthValues, String profitLostRatios) {
        Context context = this.getContext();
        Resources.Theme theme = context.getTheme();
        TypedValue color = new TypedValue();
        String line = this.readAsset(assetName);
        String height;
        // Example: a 2400 px screen at 480 dpi is 800 dp; with externalChartHeight 200 and a 168
        // px action bar (56 dp), the height is 800 - (200 + 56 + 24) = 520, which gives "520px".
        if (this.heightActive) {
            double webViewHeightVal = this.externalChartHeight + this.pxToDp((float)this.getActionBarSize(), this.getContext()) + 24.0;
            Resources systemResources = Resources.getSystem();
            DisplayMetrics displayMetrics = systemResources.getDisplayMetrics();
            float screenHeight = (float)displayMetrics.heightPixels;
            int chartHeight = (int)(this.pxToDp(screenHeight, this.getContext()) - webViewHeightVal);
            height = String.valueOf(chartHeight) + "px";
        } else {
            height = "300px";
        }

        // Fill the placeholders of the HTML template with the data and theme colors
        String command = line != null ? line.replace("{height}", height) : null;
        // String.replace throws on a null replacement, so wealthValues and profitLostRatios must
        // be non-null whenever the asset was read.
        command = command != null ? command.replace("{wealthValues}", wealthValues) : null;
        command = command != null ? command.replace("{profitLostRatios}", profitLostRatios) : null;
        // The same TypedValue is reused for each color; if a color's attribute doesn't resolve,
        // its placeholder stays in the HTML as literal text.
        if (theme.resolveAttribute(this.chartBgColor, color, true)) {
            command = command != null ? command.replace("{chartBgColor}", this.toHexColor(color.data)) : null;
        }

        if (theme.resolveAttribute(this.profitColor, color, true)) {
            command = command != null ? command.replace("{profitColor}", this.toHexColor(color.data)) : null;
        }

        if (theme.resolveAttribute(this.lostColor, color, true)) {
            command = command != null ? command.replace("{lostColor}", this.toHexColor(color.data)) : null;
        }

        if (theme.resolveAttribute(this.dashedLineColor, color, true)) {
            command = command != null ? command.replace("{dashedLineColor}", this.toHexColor(color.data)) : null;
        }

        if (theme.resolveAttribute(this.labelColor, color, true)) {
            command = command != null ? command.replace("{labelColor}", this.toHexColor(color.data)) : null;
        }

        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings = this.getSettings();
        settings.setUseWideViewPort(true);
        // When the asset could not be read, command is null and is passed on unchanged.
        this.loadDataWithBaseURL((String)null, command, "text/html", "utf-8", (String)null);
    }

    public final int getChartBgColor() {
        return this.chartBgColor;
    }

    public final int getDashedLineColor() {
        return this.dashedLineColor;
    }

    public final int getLabelColor() {
        return this.labelColor;
    }

    public final int getLostColor() {
        return this.lostColor;
    }

    public final int getProfitColor() {
        return this.profitColor;
    }

    public final void setChartBgColor(int chartBgColor) {
        this.chartBgColor = chartBgColor;
    }

    public final void setDashedLineColor(int dashedLineColor) {
        this.dashedLineColor = dashedLineColor;
    }

    public final void setExternalChartHeight(float externalChartHeight) {
        this.externalChartHeight = externalChartHeight;
    }

    public final void setHeightActive(boolean heightActive) {
        this.heightActive = heightActive;
    }

    public final void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    public final void setLostColor(int lostColor) {
        this.lostColor = lostColor;
    }

    public final void setProfitColor(int profitColor) {
        this.profitColor = profitColor;
    }

    public LineChartWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
