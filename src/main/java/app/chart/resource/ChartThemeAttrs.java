/*
 * Re-exports the theme attribute ids of the line chart's colours so they can be resolved against
 * the current theme.
 */
package app.chart.resource;

import com.evrozo.mobileiq.R;

/** Theme attributes holding the line chart's colours. */
public final class ChartThemeAttrs {
    public static final int chartBgColor = R.attr.chartBgColor;
    public static final int chartAreaColor = R.attr.chartAreaColor;
    public static final int chartGridColor = R.attr.chartGridColor;
    public static final int chartLineColor = R.attr.chartLineColor;
    public static final int chartXYAxisColor = R.attr.chartXYAxisColor;
    public static final int chartXYTitleColor = R.attr.chartXYTitleColor;

    /**
     * A holder of constants only; no instances are made.
     */
    private ChartThemeAttrs() {
    }
}
