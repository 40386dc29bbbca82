package app.chart2;

import com.veldefen.core.chart.ChartOutputSeriesType;

/** Study inputs taken from a Heikin-Ashi study drawn as the chart. */
public class HeikinAshiOutputSeries extends StudyDataSource {
    @Override
    public ChartOutputSeriesType getOutputType() {
        return ChartOutputSeriesType.HA;
    }
}
