package app.chart.plot;

import app.chart.key.ChartKey;
import app.chart.params.StudyColorValue;
import app.chart.series2.ChartPlotBase;
import app.chart.series2.PlotBase;
import app.chart.xml.ChartContext;
import app.chart.xml.PlotDefaults;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.x.PropertyEntry;
import com.veldefen.common.NDChartType;

import java.util.Map;

/**
 * How one output of a chart or study is drawn (line, candles, bars, pattern marks...), as read from
 * the chart database. A chart spec makes the price renderer (createRenderer), a study spec the
 * plot of a study output (createPlotter); a spec not of that kind returns null.
 */
public abstract class PlotSpec {

    public abstract int getSeriesCount();

    public abstract String getSeriesName();

    public String getSeriesNameAt(int index) {
        return index == 0 ? getSeriesName() : null;
    }

    public String getSeriesName(int index) {
        return getSeriesNameAt(index);
    }

    /** The name the plot's colour rows are stored under. */
    public String getPlotName() {
        return getSeriesName();
    }

    /** The colours stored for the plot. */
    public StudyColorValue[] getLevels() {
        return getSeries();
    }

    /** 1: coloured by its series; 2: a band between two series. */
    public int getKind() {
        return 1;
    }

    public ChartPlotBase createRenderer(double[] timeScale, ChartKey chartKey, ChartData data, Map<String, Integer> indicators,
            Integer color, int chartId) {
        return null;
    }

    public PlotBase createPlotter(int seriesStart, int seriesEnd, ChartContext tc, Study<?> study, Map<String, Double> params) {
        return null;
    }

    public NDChartType getChartType() {
        return null;
    }

    /** Fills unset parameters from the database defaults. */
    public void applyDefaults(PlotDefaults defaults) {
    }

    public void applyStyles(String colorSetName, PropertyEntry[] entries, PlotDefaults properties) {
    }

    public boolean isEnabled() {
        return true;
    }

    /** The colours of the drawn series. */
    public abstract StudyColorValue[] getSeries();
}
