package app.chart.plot;

import app.chart.params.StudyColorValue;
import app.chart.series2.ConstantLineStudy;
import app.chart.series2.PlotBase;
import app.chart.xml.ChartContext;

import com.veldefen.atas.framework.markets.Study;

import java.util.Map;

/** A horizontal line at a constant level of the study (e.g. RSI 70), named by the level's key. */
public class ValueSpec extends PlotSpec {
    public final LineSpec parameters;
    public final String key;

    public ValueSpec(LineSpec parameters, String key) {
        this.parameters = parameters;
        this.key = key;
    }

    public LineSpec getParameters() {
        return parameters;
    }

    @Override
    public int getSeriesCount() {
        return 0;
    }

    @Override
    public String getSeriesName() {
        return key;
    }

    /** Drawn only when the level has a value in the study's parameters. */
    @Override
    public PlotBase createPlotter(int seriesStart, int seriesEnd, ChartContext tc, Study<?> study, Map<String, Double> values) {
        Double level = values == null ? null : values.get(key);
        if (level == null) {
            return null;
        }
        return new ConstantLineStudy(parameters, key, seriesStart, seriesEnd, tc.getLabels(key), level, study.getSigniature());
    }

    @Override
    public boolean isEnabled() {
        return parameters.isEnabled();
    }

    @Override
    public StudyColorValue[] getSeries() {
        return parameters.getDefaultValues();
    }
}
