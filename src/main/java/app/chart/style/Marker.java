package app.chart.style;

import android.graphics.Paint;

/** The stroke of a series line: its cap. */
public class Marker {
    public Paint.Cap cap = Paint.Cap.BUTT;

    public Paint.Cap getCap() { return cap; }
}
