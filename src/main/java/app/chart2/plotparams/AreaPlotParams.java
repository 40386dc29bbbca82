package app.chart2.plotparams;

import app.chart2.params.ColorValueList;

/** Area chart defaults: only whether it is shown. */
public class AreaPlotParams {
    public final boolean visible;
    public final ColorValueList arpColors = new ColorValueList();

    public AreaPlotParams(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** The fill colours of the area (one per band). */
    public ColorValueList getArpColors() {
        return arpColors;
    }

    public ColorValueList getEntries() {
        return arpColors;
    }
}
