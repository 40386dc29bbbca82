/*
 * Describes a band between two constant study levels and builds its plotter from the study's
 * parameter values, so the band has no output series of its own.
 */
package app.chart.plot;

import app.chart.series2.PlotBase;
import app.chart.xml.ChartContext;
import app.chart2.plotparams.AreaPlotParams;

import com.veldefen.atas.framework.markets.Study;

import java.util.Map;

import app.chart.series2.ConstantPairSeries;

/** A band between two constant levels ("10|90"). */
public class RangeSpec extends AreaSpec {

    public RangeSpec(AreaPlotParams params, String firstKey, String secondKey) {
        super(params, firstKey, secondKey);
    }

    @Override
    public int getSeriesCount() {
        // Zero because both edges come from parameter values, not from study outputs.
        return 0;
    }

    /** Drawn only when both levels have values in the study's parameters. */
    @Override
    public PlotBase createPlotter(int seriesStart, int seriesEnd, ChartContext tc, Study<?> study, Map<String, Double> values) {
        Double first = values == null ? null : values.get(firstKey);
        Double second = values == null ? null : values.get(secondKey);
        // A null map or either missing level yields null, so no band is drawn.
        if (first == null || second == null) {
            return null;
        }
        return new ConstantPairSeries(seriesStart, seriesEnd, tc.getLabels(getSeriesName()), firstKey, secondKey, first, second);
    }
}
