/*
 * Static setters that fill ChartFragment's package-private themeProperty and chartView fields from
 * outside, which is why those fields are not private.
 */
package com.evrozo.mobileiq.view.chart;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.ThemeProperty;
import com.belmenex.mtxcharts.view.ChartViewHolder;

public final class ChartFragmentInjector {

    public static void injectThemeProperty(ChartFragment instance, ThemeProperty themeProperty) {
        instance.themeProperty = themeProperty;
    }

    public static void injectChartView(ChartFragment instance, com.belmenex.mtxcharts.view.ChartFragment<ChartViewHolder> chartView) {
        instance.chartView = chartView;
    }
}
