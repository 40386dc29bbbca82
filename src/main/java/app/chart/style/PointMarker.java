package app.chart.style;

import android.graphics.Canvas;
import android.graphics.Paint;

/** A symbol drawn at a series point (see CircleMarker). */
public abstract class PointMarker {
    public abstract void draw(Canvas canvas, Paint paint, float x, float y);
}
