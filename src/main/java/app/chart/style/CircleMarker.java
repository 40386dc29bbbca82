/*
 * Draws a point marker as a filled, outlined circle centred on the given point, and holds its
 * radius, both colours and a label.
 */
package app.chart.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import app.chart.style.PointMarker;

public class CircleMarker extends PointMarker
{
	public final float radius;
	public final int strokeColor;
	public final int fillColor;
	public final String label;


	public CircleMarker(final int fillColor, int strokeColor, final float radius, String label)
	{
		this.radius = radius;
		this.fillColor = fillColor;
		this.strokeColor = strokeColor;
		this.label = label;
	}


	/**
	 * Fills before stroking so the outline lands on top of the fill; the caller's paint is left in
	 * STROKE style with the stroke colour.
	 */
	@Override
	public final void draw(Canvas canvas, Paint paint, float x, float y)
	{
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(fillColor);
		canvas.drawCircle(x, y, radius, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(strokeColor);
		canvas.drawCircle(x, y, radius, paint);
	}


	public final float getRadius()
	{
		return radius;
	}

	public int getFillColor()
	{
		return fillColor;
	}

	public String getLabel()
	{
		return label;
	}

	public int getStrokeColor()
	{
		return strokeColor;
	}
}
