/*
 * Draws a dot as two stroked circles using its own stroke Paint. Color, radius and stroke width
 * are chosen by position in the same way as in c_2, with each match also taking its own radius and
 * stroke.
 */
package com.rd.c.d.b;

import android.graphics.Canvas;
import android.graphics.Paint;

public class e_2 extends a_2 {

    /**
     * Own stroke Paint, created once in the constructor and reused on every draw.
     */
    private Paint c;

    public e_2(Paint paint, com.rd.c.c.a_2 config) {
        super(paint, config);

        this.c = new Paint();
        c.setStyle(Paint.Style.STROKE);
        c.setAntiAlias(true);
    }

    public void a(Canvas canvas, com.rd.b.c.a_2 strokeProgress, int position, int coordinateX, int coordinateY) {
        // Any other progress type draws nothing.
        if(!(strokeProgress instanceof com.rd.b.c.b.c_2)){
            return;
        }

        com.rd.b.c.b.c_2 indicator = (com.rd.b.c.b.c_2) strokeProgress;

        int color = b_3.t();
        float radius = b_3.m();
        int stroke = b_3.s();
        int selectedeCaret = b_3.q();
        int selectingCaret = b_3.r();
        int lastCaret = b_3.f();

        if(b_3.z()) {
            if (position == selectingCaret) {
                color = indicator.a();
                radius = indicator.e();
                stroke = indicator.g();

            } else if (position == selectedeCaret) {
                color = indicator.b();
                radius = indicator.f();
                stroke = indicator.h();
            }
        } else {
            if (position == selectedeCaret) {
                color = indicator.a();
                radius = indicator.e();
                stroke = indicator.g();

            } else if (position == lastCaret) {
                color = indicator.b();
                radius = indicator.f();
                stroke = indicator.h();
            }
        }

        // The first circle always uses the base radius m() and stroke s() in the chosen color. The
        // second uses the chosen radius and stroke, so for an unmatched position it repeats the
        // first circle in color t().
        c.setColor(color);
        c.setStrokeWidth(b_3.s());
        canvas.drawCircle(coordinateX, coordinateY, b_3.m(), c);

        c.setStrokeWidth(stroke);
        canvas.drawCircle(coordinateX, coordinateY, radius, c);
    }
}
