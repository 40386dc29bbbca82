package app.chart.plot;

import app.chart.params.StudyColorValue;
import app.chart.series2.PlotBase;
import app.chart.xml.ChartContext;
import app.chart2.plotparams.AreaPlotParams;

import com.veldefen.atas.framework.markets.Study;

import java.util.Map;

import app.chart.series2.FallbackSeries;

/** An area between a study output and a constant level ("ma|20", or "20|ma" when the level comes first). */
public class PairSpec extends PlotSpec {
    public final AreaPlotParams params;
    public final String firstKey;
    public final String secondKey;
    public final boolean constantFirst;

    public PairSpec(AreaPlotParams params, String firstKey, String secondKey, boolean constantFirst) {
        this.params = params;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.constantFirst = constantFirst;
    }

    public String getSeriesKey() {
        return constantFirst ? secondKey : firstKey;
    }

    public String getConstantKey() {
        return constantFirst ? firstKey : secondKey;
    }

    @Override
    public int getSeriesCount() {
        return 1;
    }

    @Override
    public String getSeriesName() {
        return firstKey + "|" + secondKey;
    }

    /** Drawn only when the level has a value in the study's parameters. */
    @Override
    public PlotBase createPlotter(int seriesStart, int seriesEnd, ChartContext tc, Study<?> study, Map<String, Double> values) {
        Double level = values == null ? null : values.get(getConstantKey());
        if (level == null || study.getOutputSeries(getSeriesKey()) == null) {
            return null;
        }
        return new FallbackSeries(getSeriesKey(), getSeriesName(), seriesStart, seriesEnd, tc.getLabels(getSeriesName()), level, true);
    }

    public AreaPlotParams getParameters() {
        return params;
    }

    @Override
    public boolean isEnabled() {
        return params.isVisible();
    }

    @Override
    public StudyColorValue[] getSeries() {
        return params.getArpColors().toArray();
    }
}
