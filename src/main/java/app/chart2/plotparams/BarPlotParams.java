/*
 * Holds fixed bar layout values and one colour list. getThickness returns the same width as
 * getBarWidth, and getColorValues the same list as getBarColors, so a colour set through either
 * name shows through the other.
 */
package app.chart2.plotparams;

import app.chart2.params.ColorValueList;

/** Bar (volume, histogram) parameters: spacing, bar width, visibility and the bar colours. */
public class BarPlotParams {
    public final float spacing;
    public final float barWidth;
    public final boolean visible;
    /**
     * Only the reference is final; the list starts empty and is filled later.
     */
    public final ColorValueList barColors = new ColorValueList();

    public BarPlotParams(float spacing, float barWidth, boolean visible) {
        this.spacing = spacing;
        this.barWidth = barWidth;
        this.visible = visible;
    }

    public float getSpacing() {
        return spacing;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public float getThickness() {
        return barWidth;
    }

    public boolean isVisible() {
        return visible;
    }

    public ColorValueList getBarColors() {
        return barColors;
    }

    public ColorValueList getColorValues() {
        return barColors;
    }
}
