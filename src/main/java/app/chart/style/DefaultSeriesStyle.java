/*
 * A SeriesStyle subclass built with the base class's default field values.
 */
package app.chart.style;

import android.graphics.Color;

public class DefaultSeriesStyle extends SeriesStyle
{
	public DefaultSeriesStyle()
	{
		Color.argb(125, 0, 0, 200);
		PointStyle pointType = PointStyle.POINT;
	}
}
