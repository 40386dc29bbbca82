/*
 * Describes an area under one study output, or between two outputs when a second key is given, and
 * picks the matching plotter; a null second key switches every method here to the one-output form.
 */
package app.chart.plot;

import app.chart.series2.PlotBase;
import app.chart.xml.ChartContext;
import app.chart2.plotparams.AreaPlotParams;

import com.veldefen.atas.framework.markets.Study;

import java.util.Map;

import app.chart.series2.DualOutputSeries;
import app.chart.series2.MultiOutputSeries;

/** An area under one study output, or between two outputs ("ma|sig"). */
public class SingleSpec extends AreaSpec {

    public SingleSpec(AreaPlotParams params, String firstKey, String secondKey) {
        super(params, firstKey, secondKey);
    }

    @Override
    public int getSeriesCount() {
        return secondKey == null ? 1 : 2;
    }

    @Override
    public String getSeriesName() {
        // With both keys the name joins them, so "ma" and "sig" give "ma|sig", which also keys the
        // labels taken from the context.
        return secondKey == null ? firstKey : firstKey + "|" + secondKey;
    }

    @Override
    public String getSeriesNameAt(int index) {
        return index == 0 ? firstKey : index == 1 ? secondKey : null;
    }

    @Override
    public int getKind() {
        // Kind 2 marks a band between two series, matching the two-series count.
        return secondKey == null ? 1 : 2;
    }

    @Override
    public PlotBase createPlotter(int seriesStart, int seriesEnd, ChartContext tc, Study<?> study, Map<String, Double> values) {
        if (secondKey == null) {
            return new DualOutputSeries(firstKey, study.getSigniature(), seriesStart, seriesEnd, tc.getLabels(getSeriesName()));
        }
        return new MultiOutputSeries(firstKey, secondKey, study.getSigniature(), seriesStart, seriesEnd, tc.getLabels(getSeriesName()));
    }
}
