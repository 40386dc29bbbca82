package app.chart2.plotparams;

/** OHLC bar parameters: HLC ones plus the open tick's colour. */
public class OhlcPlotParams extends HlcPlotParams {
    public final Integer openColor;

    public OhlcPlotParams(Integer openColor, Integer downColor, Integer upColor, Integer closeColor, Float lineWidth, Boolean visible) {
        super(downColor, upColor, closeColor, lineWidth, visible);
        this.openColor = openColor;
    }

    public Integer getOpenColor() {
        return openColor;
    }
}
