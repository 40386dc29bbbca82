package app.chart2.plotparams;

/** Area chart defaults: only whether it is shown. */
public class AreaPlotParams {
    public final boolean visible;

    public AreaPlotParams(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
