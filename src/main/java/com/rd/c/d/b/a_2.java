package com.rd.c.d.b;

import android.graphics.Paint;

/**
 * Base of the drawers: the shared fill paint and the indicator settings.
 */
public class a_2 {

    protected Paint a;
    protected com.rd.c.c.a_2 b_3;

    public a_2(Paint paint, com.rd.c.c.a_2 config) {
        this.a = paint;
        this.b_3 = config;
    }
}
