/*
 * WebView that draws a line chart from an HTML template stored in app assets. loadChart reads the
 * template and fills its placeholders for data, size and six theme colours. The colours come from
 * the current theme's attributes. The result is loaded as HTML with no base URL.
 */
package com.belmenex.mtxcharts.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.webkit.WebView;

import app.chart.resource.ChartThemeAttrs;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LineChartWebView extends WebView {
    @SuppressLint("SetJavaScriptEnabled")
    public LineChartWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Lines are joined without their line breaks, so the template must not depend on newlines; a
     * // comment in inline script would swallow the next line. Returns null if the asset cannot be
     * opened or read.
     */
    private String readAssetText(String assetName) {
        try (InputStream is = getResources().getAssets().open(assetName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {

            StringBuffer buf = new StringBuffer();
            String str;

            while ((str = reader.readLine()) != null) {
                buf.append(str);
            }
            return buf.toString();

        } catch (Exception e) {

            return null;
        }
    }

    private String toHexColor(int alphaColor) {
        // Drops the alpha byte and keeps RGB as six upper-case hex digits; for example, 0x80FF8800
        // gives #FF8800.
        return String.format("#%06X", (0xFFFFFF & alphaColor));
    }

    /**
     * assetName must name a readable asset, because the replacements run on the text it returns.
     * Every occurrence of each placeholder is replaced, and xData and yData are inserted verbatim,
     * so they must already be in the form the template expects.
     */
    public void loadChart(String assetName, String xData, String yData, String divWidth, String divHeight) {
        Resources.Theme theme = getContext().getTheme();
        // One TypedValue is reused, and each resolveAttribute call overwrites it. A colour whose
        // attribute the theme does not resolve leaves its placeholder in the document as literal
        // text.
        TypedValue typedValue = new TypedValue();
        String document = readAssetText(assetName);

        // Apply xData / yData
        document = document.replace("{xData}", xData)
                .replace("{yData}", yData);

        // Apply width / height
        document = document.replace("{width}", divWidth)
                .replace("{height}", divHeight);

        // Apply theming
        if (theme.resolveAttribute(ChartThemeAttrs.chartBgColor, typedValue, true)) {
            // Passing true resolves references through to the final value, so data holds the
            // colour itself rather than a resource reference.
            document = document.replace("{chartBgColor}", toHexColor(typedValue.data));
        }
        if (theme.resolveAttribute(ChartThemeAttrs.chartAreaColor, typedValue, true)) {
            document = document.replace("{chartAreaColor}", toHexColor(typedValue.data));
        }
        if (theme.resolveAttribute(ChartThemeAttrs.chartGridColor, typedValue, true)) {
            document = document.replace("{chartGridColor}", toHexColor(typedValue.data));
        }
        if (theme.resolveAttribute(ChartThemeAttrs.chartLineColor, typedValue, true)) {
            document = document.replace("{chartLineColor}", toHexColor(typedValue.data));
        }
        if (theme.resolveAttribute(ChartThemeAttrs.chartXYAxisColor, typedValue, true)) {
            document = document.replace("{chartXYAxisColor}", toHexColor(typedValue.data));
        }
        if (theme.resolveAttribute(ChartThemeAttrs.chartXYTitleColor, typedValue, true)) {
            document = document.replace("{chartXYTitleColor}", toHexColor(typedValue.data));
        }

        // Load chart
        loadDataWithBaseURL(null, document, "text/html", "utf-8", null);
    }
}
