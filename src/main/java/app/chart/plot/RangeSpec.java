package app.chart.plot;

import app.chart.params.StudyColorValue;
import app.chart.series2.PlotBase;
import app.chart.xml.ChartContext;
import app.chart2.plotparams.AreaPlotParams;

import com.veldefen.atas.framework.markets.Study;

import java.util.Map;

import app.chart.series2.ConstantPairSeries;

/** A band between two constant levels ("10|90"). */
public class RangeSpec extends PlotSpec {
    public final AreaPlotParams params;
    public final String firstKey;
    public final String secondKey;

    public RangeSpec(AreaPlotParams params, String firstKey, String secondKey) {
        this.params = params;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
    }

    @Override
    public int getSeriesCount() {
        return 0;
    }

    @Override
    public String getSeriesName() {
        return firstKey + "|" + secondKey;
    }

    /** Drawn only when both levels have values in the study's parameters. */
    @Override
    public PlotBase createPlotter(int seriesStart, int seriesEnd, ChartContext tc, Study<?> study, Map<String, Double> values) {
        Double first = values == null ? null : values.get(firstKey);
        Double second = values == null ? null : values.get(secondKey);
        if (first == null || second == null) {
            return null;
        }
        return new ConstantPairSeries(seriesStart, seriesEnd, tc.getLabels(getSeriesName()), firstKey, secondKey, first, second);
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
