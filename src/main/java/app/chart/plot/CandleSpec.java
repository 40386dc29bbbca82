/*
 * Describes candles for an OHLC chart. The four series keys and the parameters held by OhlcSpec go
 * to a CandlestickSeries renderer, and the up, down and stroke colours are reported as study
 * colours.
 */
package app.chart.plot;

import app.chart.key.ChartKey;
import app.chart2.plotparams.CandlePlotParams;
import app.chart.series2.CandlestickSeries;
import app.chart.params.StudyColorValue;
import app.chart.series2.ChartPlotBase;
import app.chart.series2.PlotBase;
import app.chart.xml.ChartContext;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.common.NDChartType;

import java.util.Map;

/** Candles of a chart from its open, high, low and close series. */
public class CandleSpec extends OhlcSpec<CandlePlotParams> {
    public CandleSpec(CandlePlotParams params, String openKey, String highKey, String lowKey, String closeKey) {
        super(params, openKey, highKey, lowKey, closeKey);
    }

    /**
     * Each call builds a new renderer over the given time scale and data, with the four keys
     * fixing which series give open, high, low and close.
     */
    @Override
    public ChartPlotBase createRenderer(double[] timeScale, ChartKey chartKey, ChartData data, Map<String, Integer> indicators, Integer color, int chartId) {
        return new CandlestickSeries(timeScale, params, chartKey, data, indicators, openKey, highKey, lowKey, closeKey, chartId);
    }

    @Override
    public NDChartType getChartType() {
        return NDChartType.CANDLE_STICK;
    }

    /**
     * The order is fixed as up, down, stroke, and no entry has a tag; an unset colour becomes 0,
     * so a null up colour gives value 0 in the first entry.
     */
    @Override
    public StudyColorValue[] getSeries() {
        return new StudyColorValue[]{new StudyColorValue(params.getUpColor() == null ? 0 : params.getUpColor(), null), new StudyColorValue(params.getDownColor() == null ? 0 : params.getDownColor(), null), new StudyColorValue(params.getStrokeColor() == null ? 0 : params.getStrokeColor(), null)};
    }
}
