/*
 * Draws a pie chart in a square of the given pixel size, painting each value in the color at the
 * same index. The constructor sums the values once. draw gives each slice a sweep equal to its
 * share of that total times 360 degrees, scaled by progress. setAnimated can drive progress from 0
 * to 1 with a ValueAnimator that invalidates on every frame, and a stroke ring is drawn over the
 * slices unless turned off.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import java.util.List;

public class PieChartDrawable extends Drawable {
    private final List<Double> values;
    private final List<Integer> colors;
    private double total = 0;
    /**
     * The side of the square in pixels. Slices are inset 10 px on each side, so the 10 px border
     * stroke, centred on the edge, stays inside the square.
     */
    private final int size;
    private boolean showBorder = true;
    private PieLabel label;
    private float progress = 1f;

    public PieChartDrawable(List<Double> values, List<Integer> colors, int size) {
        this.values = values;
        this.colors = colors;
        this.size = size;
        // The total is computed once here and is not recomputed if the list changes later. An
        // all-zero list makes every share 0/0, which is NaN.
        for (Double d : values) {
            total += d;
        }
    }

    private Paint createFillPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        return paint;
    }

    private Paint createBorderPaint() {
        Paint paint = new Paint();
        paint.setColor(Color.rgb(14,35,22));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setAntiAlias(true);
        return paint;
    }

    public void setShowBorder(Boolean showBorder) {
        // Null keeps the current setting.
        this.showBorder = showBorder != null ? showBorder : this.showBorder;
    }

    /**
     * true grows the slices from 0 to their full sweep; false draws them whole.
     */
    public void setAnimated(boolean animated) {
        // progress is reset to 1 first, so passing false shows the full chart at once.
        progress = 1f;
        if (animated) {
            // Uses ValueAnimator's default duration and interpolator. Each frame stores the new
            // progress and requests a redraw.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.addUpdateListener(a -> { progress = (float) a.getAnimatedValue(); invalidateSelf(); });
            animator.start();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        double startAngle = 0;
        RectF rectf = new RectF(10, 10, size - 10, size - 10);
        for (int i = 0; i < values.size(); i++) {
            Double value = values.get(i);
            // colors must have at least as many entries as values, because both lists are read at
            // the same index.
            int color = colors.get(i);
            Paint paint = createFillPaint(color);
            // With values 1 and 3, the total is 4. At progress 0.5 the sweeps are 45 and 135
            // degrees, so the pie covers 180 degrees partway through the animation.
            double sweepAngle = (value / total) * 360 * progress;
            // Angle 0 points to 3 o'clock and positive sweeps run clockwise. useCenter true draws
            // wedges rather than bare arcs.
            canvas.drawArc(rectf, (float)startAngle, (float)sweepAngle, true, paint);
            startAngle += sweepAngle;
        }
        if (showBorder) {
            // Drawn after the slices so the ring sits on top.
            canvas.drawArc(rectf, 0, 360, true, createBorderPaint());
        }
        if (label != null) {
            label.draw(canvas);
        }
        setBounds(0, 0, size, size);
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the corners outside the circle are left undrawn.
        return PixelFormat.TRANSLUCENT;
    }

    public void setLabel(PieLabel label) {

    }

    public class PieLabel {
        private float centerX;
        private float centerY;
        private float radius;
        private String text;
        private Paint circlePaint;
        private Paint textPaint;

        private void draw(Canvas canvas) {
            canvas.drawCircle(centerX, centerY, radius, circlePaint);
            canvas.drawText(text, centerX - getTextBounds().width()/2, centerY + getTextBounds().height()/2, textPaint);
        }

        Rect getTextBounds() {
            // Not reached: setLabel never attaches a label.
            throw null;
        }
    }
}
