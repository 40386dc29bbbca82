package app.chart.plot;

import app.chart.series2.PlotBase;
import app.chart.xml.ChartContext;
import app.chart2.plotparams.AreaPlotParams;

import com.veldefen.atas.framework.markets.Study;

import java.util.Map;

import app.chart.series2.FallbackSeries;

/** An area between a study output and a constant level ("ma|20", or "20|ma" when the level comes first). */
public class PairSpec extends AreaSpec {
    public final boolean constantFirst;

    public PairSpec(AreaPlotParams params, String firstKey, String secondKey, boolean constantFirst) {
        super(params, firstKey, secondKey);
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

    /** Drawn only when the level has a value in the study's parameters. */
    @Override
    public PlotBase createPlotter(int seriesStart, int seriesEnd, ChartContext tc, Study<?> study, Map<String, Double> values) {
        Double level = values == null ? null : values.get(getConstantKey());
        if (level == null || study.getOutputSeries(getSeriesKey()) == null) {
            return null;
        }
        return new FallbackSeries(getSeriesKey(), getSeriesName(), seriesStart, seriesEnd, tc.getLabels(getSeriesName()), level, true);
    }
}
