/*
 * Describes HLC bars. Three series keys and the HLC parameters feed an OhlcChartStudy renderer,
 * the keys are reported by index for the series slots, and the up, down and close colours are
 * reported as study colours. The close key serves as the spec's name.
 */
package app.chart.plot;

import app.chart.key.ChartKey;
import app.chart2.plotparams.HlcPlotParams;
import app.chart.series2.OhlcChartStudy;
import app.chart.params.StudyColorValue;
import app.chart.series2.ChartPlotBase;
import app.chart.series2.PlotBase;
import app.chart.xml.ChartContext;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.common.NDChartType;

import java.util.Map;

/** HLC bars of a chart from its high, low and close series. */
public class HlcSpec extends PlotSpec {
    public final HlcPlotParams params;
    public final String highKey;
    public final String lowKey;
    public final String closeKey;

    public HlcSpec(HlcPlotParams params, String highKey, String lowKey, String closeKey) {
        this.params = params;
        this.highKey = highKey;
        this.lowKey = lowKey;
        this.closeKey = closeKey;
    }

    public HlcPlotParams getParams() {
        return params;
    }

    @Override
    public int getSeriesCount() {
        return 3;
    }

    @Override
    public String getSeriesName() {
        return closeKey;
    }

    /**
     * Index 0 is high, 1 is low and 2 is close, matching the count of three; any other index gives
     * null.
     */
    @Override
    public String getSeriesNameAt(int index) {
        return index == 0 ? highKey : index == 1 ? lowKey : index == 2 ? closeKey : null;
    }

    /**
     * There is no open key here, so the renderer is built from the high, low and close series
     * alone.
     */
    @Override
    public ChartPlotBase createRenderer(double[] timeScale, ChartKey chartKey, ChartData data, Map<String, Integer> indicators, Integer color, int chartId) {
        return new OhlcChartStudy(timeScale, params, chartKey, data, indicators, highKey, lowKey, closeKey, chartId);
    }

    @Override
    public NDChartType getChartType() {
        return NDChartType.HLC;
    }

    /**
     * The order is up, down, close, and no entry has a tag; a null colour becomes 0.
     */
    @Override
    public StudyColorValue[] getSeries() {
        return new StudyColorValue[]{new StudyColorValue(params.getUpColor() == null ? 0 : params.getUpColor(), null), new StudyColorValue(params.getDownColor() == null ? 0 : params.getDownColor(), null), new StudyColorValue(params.getCloseColor() == null ? 0 : params.getCloseColor(), null)};
    }
}
