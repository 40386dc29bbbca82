/*
 * Holds the mutable drawing settings of one chart series, such as points, colours, thickness,
 * ordering, visibility, offsets and marker, behind plain getters and setters. Most setters store
 * the value as given. setPrimaryPoints also seeds the legend from the first primary point when no
 * legend is set, and getFirstValue reads from that legend. The minItems and maxItems fields double
 * as the axis and layer ids through getYAxis and getLayer.
 */
package app.chart.style;

import android.graphics.Paint;

public class SeriesStyle
{
	public LabeledValue[] primaryPoints;

	public LabeledValue[] legendPoints;
	public float          thickness;
	public int            zIndex;
	public boolean        hidden;
	public int[]          colors;
	public boolean        visible;
	public boolean        enabled;
	public int            offsetX;
	public int            offsetY;

	public PointMarker marker;
	public int           precision;
	public float         defaultWidth = 10;
	public int           minItems;
	public int           maxItems;
	public double        tolerance;
	public int           selectedIndex;
	// Axis and row (layer) the series is drawn on; a fixed range is left out of auto-scaling.
	public boolean       rangeFixed;
	public Marker        stroke;
	public float         valuesTextSize = 10;
	public int           startIndex;
	public int           level;
	public double        yScale;


	/**
	 * Starts colors as a one-entry array holding 0, so getColors returns a non-empty array until
	 * setColors replaces it.
	 */
	public SeriesStyle()
	{
		Paint.Align align = Paint.Align.CENTER;
		colors = new int[]{0};
		selectedIndex = 0;
		hidden = false;
	}


	public void setOffsetX(final int offsetX)
	{
		this.offsetX = offsetX;
	}

	public int getOffsetX()
	{
		return offsetX;
	}

	public void setOffsetY(final int offsetY)
	{
		this.offsetY = offsetY;
	}

	public int getOffsetY()
	{
		return offsetY;
	}

	public float getDefaultWidth()
	{
		return defaultWidth;
	}

	/**
	 * Throws NullPointerException if no legend has been set or seeded, and
	 * ArrayIndexOutOfBoundsException if the legend array is empty.
	 */
	public int getFirstValue()
	{
		return legendPoints[0].getValue();
	}

	public PointMarker getMarker()
	{
		return marker;
	}

	public void setThickness(final float thickness)
	{
		this.thickness = thickness;
	}

	public void setZIndex(final int zIndex)
	{
		this.zIndex = zIndex;
	}

	public void setHidden(final boolean hidden)
	{
		this.hidden = hidden;
	}

	/**
	 * Keeps the caller's array itself, so later edits to that array show through getColors.
	 */
	public void setColors(final int[] colors)
	{
		this.colors = colors;
	}

	/**
	 * When no legend is set, the primary array must hold at least one entry, or the seeding step
	 * throws. Calling setLegendPoints first keeps that legend, while calling it afterwards
	 * replaces the seeded one; for example, primary {a, b} with no legend gives legend {a}.
	 */
	public void setPrimaryPoints(final LabeledValue[] primaryPoints)
	{
		this.primaryPoints = primaryPoints;
		if (this.legendPoints == null)
		{
			this.legendPoints = new LabeledValue[]{ this.primaryPoints[0] };
		}
	}

	// The tolerance is not applied.
	public void setTolerance(double tolerance)
	{
	}


	public boolean isHidden()
	{
		return hidden;
	}

	public int[] getColors()
	{
		return colors;
	}

	public LabeledValue[] getPrimaryPoints() {
		return primaryPoints;
	}

	public float getThickness()
	{
		return thickness;
	}

	public int getZIndex() {
		return zIndex;
	}

	/**
	 * Also changes the layer returned by getLayer.
	 */
	public void setMaxItems(final int maxItems)
	{
		this.maxItems = maxItems;
	}

	public void setEnabled(final boolean enabled)
	{
		this.enabled = enabled;
	}

	public void setLegendPoints(final LabeledValue[] legendPoints)
	{
		this.legendPoints = legendPoints;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public LabeledValue[] getLegendPoints()
	{
		return legendPoints;
	}

	public int getMaxItems()
	{
		return maxItems;
	}

	/**
	 * Also changes the axis returned by getYAxis.
	 */
	public void setMinItems(final int minItems)
	{
		this.minItems = minItems;
	}

	public void setVisible(final boolean visible)
	{
		this.visible = visible;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public int getMinItems()
	{
		return minItems;
	}

	public void setPrecision(final int precision)
	{
		this.precision = precision;
	}

	public int getPrecision()
	{
		return precision;
	}

	// The axis id is kept in minItems and the row (layer) id in maxItems, as the composite
	// renderer reads them.
	public int getYAxis() { return minItems; }
	public int getLayer() { return maxItems; }
	public boolean isRangeFixed() { return rangeFixed; }
	public Marker getStroke() { return stroke; }
	public float getValuesTextSize() { return valuesTextSize; }
	public void setStartIndex(int startIndex) { this.startIndex = startIndex; }
	public void setLevel(int level) { this.level = level; }
}
