package app.chart2.plotparams;

/**
 * HLC bar parameters: the high-low line is drawn in the up colour on a rising bar and the down
 * colour on a falling one, the close tick in its own colour. Unset values stay null.
 */
public class HlcPlotParams {
    public final Integer downColor;
    public final Integer upColor;
    public final Integer closeColor;
    public final Float lineWidth;
    public final Boolean visible;

    public HlcPlotParams(Integer downColor, Integer upColor, Integer closeColor, Float lineWidth, Boolean visible) {
        this.downColor = downColor;
        this.upColor = upColor;
        this.closeColor = closeColor;
        this.lineWidth = lineWidth;
        this.visible = visible;
    }

    public Integer getDownColor() {
        return downColor;
    }

    public Integer getUpColor() {
        return upColor;
    }

    public Integer getCloseColor() {
        return closeColor;
    }

    public Integer getHighColor() {
        return upColor;
    }

    public Integer getLowColor() {
        return downColor;
    }

    public Float getLineWidth() {
        return lineWidth;
    }

    public Boolean getVisible() {
        return visible;
    }
}
