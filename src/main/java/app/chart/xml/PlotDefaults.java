package app.chart.xml;

import app.chart.plot.LineSpec;
import app.core.render.params.AreaPlotParams;
import app.core.render.params.BarPlotParams;
import app.core.render.params.CandlePlotParams;
import app.core.render.params.HlcPlotParams;
import app.core.render.params.OhlcPlotParams;

/**
 * Supplies the default parameters for each plot style, one getter for each kind of plot.
 */
public interface PlotDefaults {
    public BarPlotParams getDefaultBarPlotParameters();

    public LineSpec getDefaultLinePlotParameters();

    public AreaPlotParams getDefaultAreaPlotParameters();

    public OhlcPlotParams getDefaultOHLCPlotParameters();

    public HlcPlotParams getDefaultHLCPlotParameters();

    public CandlePlotParams getDefaultCandleStickPlotParameters();
}
