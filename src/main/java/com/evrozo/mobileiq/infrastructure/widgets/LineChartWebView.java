/*
 * Renders a chart by filling an HTML template from the app's assets and loading it into a
 * JavaScript-enabled WebView. loadChart reads the template with readAssetText and puts the
 * caller's data and size strings in place of {xData}, {yData}, {width} and {height}. It then fills
 * the color placeholders from theme attributes converted by toHexColor. String.replace works
 * literally, so every occurrence of a placeholder is filled and a placeholder the template lacks
 * is simply skipped.
 */
package com.evrozo.mobileiq.infrastructure.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.webkit.WebView;

import com.evrozo.mobileiq.R;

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
     * Reads a whole asset as text. Lines are appended without their line breaks, so the result is
     * the file on one line, and any failure to open or read it yields null.
     */
    private String readAssetText(String fileName) {
        String path = fileName;
        try (InputStream is = getResources().getAssets().open(path);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line;
            StringBuffer buffer = new StringBuffer();
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }

            return buffer.toString();
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Drops the alpha byte and prints the remaining RGB as six upper-case hex digits, so
     * 0x80FF0000 becomes #FF0000.
     */
    private String toHexColor(int argb)
    {
        return String.format("#%06X", (0xFFFFFF & argb));
    }

    public void loadChart(String fileName,String xData,String yData,String chartWidth,String chartHeight) {

        final Resources.Theme theme = getContext().getTheme();

        final String content = readAssetText(fileName).replace("{xData}", xData)
                 .replace("{yData}",yData)
                 .replace("{width}", chartWidth)
                 .replace("{height}", chartHeight);

        // One TypedValue is reused and each resolveAttribute call overwrites its data, so each
        // color must be read right after its attribute is resolved.
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(R.attr.chart_chart_grid,typedValue,true);

        // The grid color fills three placeholders: the axis pointer label background, the grid and
        // the axes.
        String changedContent = content.replace("{chartAxisPointerLabelBackgroundColor}", toHexColor(typedValue.data))
                .replace("{chartGridColor}", toHexColor(typedValue.data))
                .replace("{chartXYAxisColor}", toHexColor(typedValue.data));

        theme.resolveAttribute(R.attr.chart_pointer,typedValue,true);
        changedContent = changedContent.replace("{chartAxisPointerColor}", toHexColor(typedValue.data));

        theme.resolveAttribute(R.attr.page_bg,typedValue,true);
        changedContent = changedContent.replace("{chartBgColor}", toHexColor(typedValue.data));

        theme.resolveAttribute(R.attr.popup_border,typedValue,true);
        changedContent = changedContent.replace("{chartTooltipBorderColor}", toHexColor(typedValue.data));

        theme.resolveAttribute(R.attr.chart_chart_area,typedValue,true);
        changedContent = changedContent.replace("{chartAreaColor}", toHexColor(typedValue.data));

        theme.resolveAttribute(R.attr.chart_chart_line,typedValue,true);
        changedContent = changedContent.replace("{chartLineColor}", toHexColor(typedValue.data));

        theme.resolveAttribute(R.attr.page_font,typedValue,true);
        changedContent = changedContent.replace("{chartXYTitleColor}", toHexColor(typedValue.data));

        // With a null base URL the page loads as about:blank, so relative addresses in the
        // template have no base to resolve against.
        loadDataWithBaseURL(null,changedContent,"text/html","utf-8", null);

    }

}
