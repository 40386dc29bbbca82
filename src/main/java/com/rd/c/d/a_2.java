/*
 * Owns one filled, anti-aliased Paint and ten objects built from that Paint and the same config,
 * and forwards each drawing call to one of them along with the canvas. Method k stores a position
 * and x, y coordinates in shared fields, which the other methods pass along, so k must be called
 * before drawing each item. Method a passes a dragging flag, while the other draw methods pass a
 * progress object instead.
 */
package com.rd.c.d;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rd.pager.draw.shape.b;
import com.rd.pager.draw.shape.c_2;
import com.rd.pager.draw.shape.d_2;
import com.rd.pager.draw.shape.e_2;
import com.rd.pager.draw.shape.f_2;
import com.rd.pager.draw.shape.g_2;
import com.rd.pager.draw.shape.h_2;
import com.rd.pager.draw.shape.i_2;
import com.rd.pager.draw.shape.j_2;
import com.rd.pager.draw.shape.k_2;

public class a_2 {

    /**
     * Position and x, y coordinates from the latest call to k; they start at zero.
     */
    private int k;
    private int l;
    private int m;

    private b a;
    private c_2 b;
    private g_2 c;
    private k_2 d;
    private h_2 e;
    private e_2 f;
    private j_2 g;
    private d_2 h;
    private i_2 i;
    private f_2 j;

    /**
     * All ten objects share this one Paint, so a color or setting changed while drawing with one
     * carries over to the next object that uses it.
     */
    public a_2(com.rd.c.c.a_2 config) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        a = new b(paint, config);
        b = new c_2(paint, config);
        c = new g_2(paint, config);
        d = new k_2(paint, config);
        e = new h_2(paint, config);
        f = new e_2(paint, config);
        g = new j_2(paint, config);
        h = new d_2(paint, config);
        i = new i_2(paint, config);
        j = new f_2(paint, config);
    }

    public void a(Canvas canvas, boolean isTragging) {
        if (b != null) {
            a.a(canvas, k, isTragging, l, m);
        }
    }

    public void b(Canvas canvas, com.rd.b.c.a_2 pageProgress){
        if(b!=null) {
            b.a(canvas, pageProgress, k, l, m);
        }
    }

    /**
     * This call, like those in g, i and j, passes only the coordinates and leaves out the stored
     * position.
     */
    public void c(Canvas canvas, com.rd.b.c.a_2 pageProgress) {
        if (h != null) {
            h.a(canvas, pageProgress, l, m);
        }
    }

    public void d(Canvas canvas, com.rd.b.c.a_2 pageProgress){
        if(f!=null){
            f.a(canvas, pageProgress,k, l, m);
        }
    }

    public void e(Canvas canvas, com.rd.b.c.a_2 pageProgress){
        if(c!=null) {
            c.a(canvas, pageProgress, k, l, m);
        }
    }

    public void f(Canvas canvas, com.rd.b.c.a_2 pageProgress){
        if(j!=null) {
            j.a(canvas, pageProgress, k, l, m);
        }
    }

    public void g(Canvas canvas, com.rd.b.c.a_2 pageProgress){
        if(e!=null){
            e.a(canvas, pageProgress, l, m);
        }
    }

    public void h(Canvas canvas, com.rd.b.c.a_2 pageProgress) {
        if (i != null) {
            i.a(canvas, pageProgress, k, l, m);
        }
    }

    public void i(Canvas canvas, com.rd.b.c.a_2 pageProgress){
        if(g!=null){
            g.a(canvas, pageProgress, l, m);
        }
    }

    public void j(Canvas canvas, com.rd.b.c.a_2 pageProgress){
        if(d!=null){
            d.a(canvas, pageProgress, l, m);
        }
    }

    public void k(int position, int coordinateX, int coordinateY) {
        this.k = position;
        this.l = coordinateX;
        this.m = coordinateY;
    }
}
