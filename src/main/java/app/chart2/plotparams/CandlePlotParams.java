package app.chart2.plotparams;

/**
 * Candle parameters: outline (wick) colour, up and down body colours, line and bar width,
 * visibility. A value the database does not give stays null. The body colours are named as the
 * renderer draws them on the screen: a rising bar's body runs down from its close to its open, so
 * its down body takes the up colour.
 */
public class CandlePlotParams {
    public final Float lineWidth;
    public final Integer strokeColor;
    public final Integer upColor;
    public final Integer downColor;
    public final Float barWidth;
    public final Boolean visible;

    public CandlePlotParams(Float lineWidth, Integer strokeColor, Integer upColor, Integer downColor, Float barWidth, Boolean visible) {
        this.lineWidth = lineWidth;
        this.strokeColor = strokeColor;
        this.upColor = upColor;
        this.downColor = downColor;
        this.barWidth = barWidth;
        this.visible = visible;
    }

    public Float getLineWidth() {
        return lineWidth;
    }

    public Integer getStrokeColor() {
        return strokeColor;
    }

    public Integer getWickColor() {
        return strokeColor;
    }

    public Integer getUpColor() {
        return upColor;
    }

    public Integer getUpBodyColor() {
        return downColor;
    }

    public Integer getDownColor() {
        return downColor;
    }

    public Integer getDownBodyColor() {
        return upColor;
    }

    public Float getBarWidth() {
        return barWidth;
    }

    public Boolean getVisible() {
        return visible;
    }
}
