/*
 * Describes OHLC bars by the keys of their open, high, low and close series and their plot
 * parameters. It creates the plot that draws the bars and reports the up and down colours as its
 * series colours.
 */
package app.chart.xml;

import app.chart.key.ChartKey;
import app.chart.params.StudyColorValue;
import app.chart.plot.OhlcSpec;
import app.chart.series2.ChartPlotBase;
import app.chart.series2.OhlcPlot;
import app.chart2.plotparams.OhlcPlotParams;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.common.NDChartType;

import java.util.Map;

/** OHLC bars of a chart from its open, high, low and close series. */
public class ChartEvent extends OhlcSpec<OhlcPlotParams> {
    public ChartEvent(OhlcPlotParams params, String openKey, String highKey, String lowKey, String closeKey) {
        super(params, openKey, highKey, lowKey, closeKey);
    }

    @Override
    public ChartPlotBase createRenderer(double[] timeScale, ChartKey chartKey, ChartData data, Map<String, Integer> indicators, Integer color, int chartId) {
        // The four keys pick the bars' columns of data through the indicator index map; chartId is
        // passed through unchanged.
        return new OhlcPlot(timeScale, params, chartKey, data, indicators, openKey, highKey, lowKey, closeKey, chartId);
    }

    @Override
    public NDChartType getChartType() {
        return NDChartType.OHLC;
    }

    @Override
    public StudyColorValue[] getSeries() {
        // Up colour first, then down; an unset colour becomes 0, so a null down colour yields the
        // pair up, 0.
        return new StudyColorValue[]{new StudyColorValue(params.getUpColor() == null ? 0 : params.getUpColor(), null),
                new StudyColorValue(params.getDownColor() == null ? 0 : params.getDownColor(), null)};
    }
}
