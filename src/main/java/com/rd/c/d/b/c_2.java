/*
 * Draws one filled dot at the given coordinates, colored according to whether its position matches
 * the positions returned by q(), r() or f().
 */
package com.rd.c.d.b;

import android.graphics.Canvas;
import android.graphics.Paint;

public class c_2 extends a_2 {

    public c_2(Paint paint, com.rd.c.c.a_2 config) {
        super(paint, config);
    }

    public void a(Canvas canvas, com.rd.b.c.a_2 colorProgress, int position, int coordinateX, int coordinateY) {
        // Any other progress type draws nothing.
        if(!(colorProgress instanceof com.rd.b.c.b.a_2)){
            return;
        }

        com.rd.b.c.b.a_2 indicator = (com.rd.b.c.b.a_2) colorProgress;
        float radius = b_3.m();
        int unselectedColor = b_3.p();
        int selectedPosition = b_3.q();
        int selectingPosition = b_3.r();
        int lastSelectedPosition = b_3.f();
        int color = unselectedColor;

        // When z() is true, the position from r() gets a() and the one from q() gets b();
        // otherwise q() gets a() and f() gets b(). For example, with z() false, q() 2 and f() 1,
        // dot 2 takes a(), dot 1 takes b() and dot 0 takes p().
        if(b_3.z()) {
            if (position == selectingPosition) {
                color = indicator.a();
                
            } else if (position == selectedPosition) {
                color = indicator.b();
            }
        } else {
            if (position == selectedPosition) {
                color = indicator.a();

            } else if (position == lastSelectedPosition) {
                color = indicator.b();
            }
        }
        
        a.setColor(color);
        canvas.drawCircle(coordinateX, coordinateY, radius, a);
    }
}
