package app.chart.plot;

import app.chart.params.StudyColorValue;
import app.chart.series2.PlotBase;
import app.chart.xml.ChartContext;
import app.chart.xml.PlotDefaults;
import app.chart2.plotparams.BarPlotParams;

import com.veldefen.atas.framework.markets.Study;

import java.util.Map;

import app.chart.series2.ZeroBaselineSeries;

/** Bars of a study output (a histogram), from a base value when "zero" is given, else from the bottom. */
public class BarSpec extends PlotSpec {
    public final BarPlotParams params;
    public final String key;
    public final Double baseValue;

    public BarSpec(BarPlotParams params, String key, Double baseValue) {
        this.params = params;
        this.key = key;
        this.baseValue = baseValue;
    }

    public BarPlotParams getParams() {
        return params;
    }

    public BarPlotParams getParameters() {
        return params;
    }

    @Override
    public int getSeriesCount() {
        return 1;
    }

    /** As written in the database: "ma|zero" for bars from the base value. */
    @Override
    public String getSeriesName() {
        return baseValue == null ? key : key + "|zero";
    }

    @Override
    public String getSeriesNameAt(int index) {
        return index == 0 ? key : null;
    }

    @Override
    public PlotBase createPlotter(int seriesStart, int seriesEnd, ChartContext tc, Study<?> study, Map<String, Double> values) {
        if (study.getOutputSeries(key) == null) {
            return null;
        }
        return new ZeroBaselineSeries(baseValue, params.getThickness(), key, seriesStart, seriesEnd, tc.getLabels(getSeriesName()), study.getSigniature());
    }

    /** Bars without colours of their own take the database's default bar colours. */
    @Override
    public void applyDefaults(PlotDefaults defaults) {
        if (defaults.getDefaultBarPlotParameters() != null) {
            params.getColorValues().applyStyles(null, null, defaults.getDefaultBarPlotParameters().getColorValues());
        }
    }

    @Override
    public boolean isEnabled() {
        return params.isVisible();
    }

    @Override
    public StudyColorValue[] getSeries() {
        return params.getColorValues().toArray();
    }
}
