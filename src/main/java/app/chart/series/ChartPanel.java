package app.chart.series;

import android.graphics.Rect;

import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;
import app.chart.render.CompositeRenderer;

import com.veldefen.common.NDChartTheme;

/**
 * One chart: the main series and its studies as child renderers drawn into one layout, with the
 * theme every chart view reads its colours from.
 */
public class ChartPanel extends CompositeRenderer {

    /** The theme in use, set by the API when it picks its theme. */
    public static NDChartTheme theme = new NDChartTheme("default");

    public ChartPanel(ChartContext context, ChartLayout layout) {
        super(context, layout);
    }

    public static NDChartTheme getInstance() {
        return theme;
    }

    public static NDChartTheme getTheme() {
        return theme;
    }

    public static NDChartTheme getDefaultTheme() {
        return theme;
    }

    public static void setTheme(NDChartTheme newTheme) {
        theme = newTheme;
    }

    /** Screen point to bar position and price, in the first row of the chart. */
    public double[] toChartCoords(double x, double y) {
        Rect row = getLayout().getRow(0);
        if (row == null) {
            return null;
        }
        return getChart().convertPoint((float) x, (float) y, row.top, row.bottom);
    }
}
