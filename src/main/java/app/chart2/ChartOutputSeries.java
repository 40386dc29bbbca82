package app.chart2;

import com.veldefen.core.chart.ChartOutputSeriesType;

/** The default study inputs: a chart's own bars (opens, highs, lows, closes, volumes). */
public class ChartOutputSeries extends StudyDataSource {
    @Override
    public ChartOutputSeriesType getOutputType() {
        return ChartOutputSeriesType.OHLC;
    }
}
