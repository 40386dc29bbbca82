/*
 * Interface for supplying default parameter objects for each plot style: bar, line, area, OHLC,
 * HLC and candlestick. Each getter returns the default parameters for its style.
 */
package app.chart.xml;

import app.chart.plot.LineSpec;
import app.chart2.plotparams.AreaPlotParams;
import app.chart2.plotparams.BarPlotParams;
import app.chart2.plotparams.CandlePlotParams;
import app.chart2.plotparams.HlcPlotParams;
import app.chart2.plotparams.OhlcPlotParams;

public interface PlotDefaults {
    public BarPlotParams getDefaultBarPlotParameters();

    public LineSpec getDefaultLinePlotParameters();

    public AreaPlotParams getDefaultAreaPlotParameters();

    public OhlcPlotParams getDefaultOHLCPlotParameters();

    public HlcPlotParams getDefaultHLCPlotParameters();

    public CandlePlotParams getDefaultCandleStickPlotParameters();
}
