/*
 * Draws a colour swatch. setColor stores the colour and invalidates the view, and onDraw fills the
 * whole view with a rounded rectangle in that colour. The same paint and rectangle are reused on
 * every draw.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** A colour swatch: a rounded rectangle filled with its colour. */
public class RoundedRectView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public int color;

    public RoundedRectView(Context context) {
        super(context);
    }

    /** As inflated from a layout (the edit dialogs' colour buttons). */
    public RoundedRectView(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius is 4 dp converted to pixels: on a screen with density 2.0 it is 8 px.
        float radius = getResources().getDisplayMetrics().density * 4;
        // The bounds are reset to the full view size on each draw, so the swatch follows resizing.
        bounds.set(0, 0, getWidth(), getHeight());
        paint.setColor(color);
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }
}
