package app.chart2.plotparams;

import app.chart.series2.symbol.CircleSymbolParams;

/** The dot a line-dot chart draws at each close: a small filled circle. */
public class DotPlotParams extends CircleSymbolParams {
    public DotPlotParams(int color, float size) {
        super(color, color, size, null);
    }
}
