/*
 * Holds the fixed color, style, line width and visibility settings that a plot spec reads through
 * plain getters.
 */
package app.chart.plot;

public class PlotStyle {

	public final int color;
	public final int style;
	public final float width;
	public final boolean visible;
	
	public PlotStyle(int color, int style, float width, boolean visible) {
		this.color = color;
		this.style = style;
		this.width = width;
		this.visible = visible;
	}

	public float getWidth() {
		return width;
	}

	public int getColor() {
		return color;
	}
	
	public boolean isVisible() {
		return visible;
	}

	public int getStyle() {
		return style;
	}

}
