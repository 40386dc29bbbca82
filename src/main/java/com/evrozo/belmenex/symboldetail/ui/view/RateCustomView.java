package com.evrozo.belmenex.symboldetail.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.format.NumberFormatter;
import app.symbol.detail.resources.DetailStringIds;
import app.client.symboldetail.resources.RateCustomStyleable;

/**
 * Horizontal bar split at the value into a low segment and a high segment, with a handle and a
 * bottom marker at the value. A top marker appears at previousClose only when previousClose is
 * positive.
 */
public class RateCustomView extends View {
    private int highColor;
    private int lowColor;
    private int handleColor;
    private int markerColor;
    private int labelColor;
    private int markerSize;
    private int labelGap;
    private int barWidth;
    private int barHeight;
    private float textSize;
    private int width = 0;
    private int startX;
    private double rangeMax;
    private double rangeMin;
    private double value;
    private NumberFormatter numberFormatter;
    private int fractionCount;
    private Paint paint;

    public RateCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, RateCustomStyleable.RATE_ATTRS, 0, 0);
        try {
            highColor = a.getColor(RateCustomStyleable.HIGH_COLOR, 0);
            lowColor = a.getColor(RateCustomStyleable.LOW_COLOR, 0);
            handleColor = a.getColor(RateCustomStyleable.HANDLE_COLOR, 0);
            markerColor = a.getColor(RateCustomStyleable.MARKER_COLOR, 0);
            labelColor = a.getColor(RateCustomStyleable.LABEL_COLOR, 0);
            // These defaults are raw pixels and apply only when the attribute is absent.
            markerSize = a.getDimensionPixelSize(RateCustomStyleable.MARKER_SIZE, 11);
            labelGap = a.getDimensionPixelSize(RateCustomStyleable.LABEL_GAP, 2);
            barWidth = a.getDimensionPixelSize(RateCustomStyleable.BAR_WIDTH, 1);
            barHeight = a.getDimensionPixelSize(RateCustomStyleable.BAR_HEIGHT, 14);
            textSize = a.getDimensionPixelSize(RateCustomStyleable.TEXT_SIZE, 12);
        } finally {
            a.recycle();
        }
        // init
        initPaint();
    }

    /**
     * Draws the slider
     *
     * @param canvas the canvas to draw on
     */
    void drawRate(Canvas canvas) {

        int centerX = width / 2;
        // For markerSize 11 and barHeight 14, the bar runs from paddingTop+11 to paddingTop+25.
        // The space above the bar holds the top marker and the space below holds the bottom
        // marker.
        int barCenterY = barHeight + markerSize;
        int barTop = getPaddingTop() + markerSize;
        int barBottom = getPaddingTop() + barCenterY;

        double diff = rangeMax - rangeMin;
        // Positions scale linearly and truncate to int. For width 200 and range 10..20, a value of
        // 15 gives x=100. Values outside the range land outside 0..width. A zero range centers the
        // handle.
        int xPos_value = diff != 0 ? (int) (width * ((value - rangeMin) / diff)) : centerX;
        // A zero range or non-positive previousClose yields 0, and the top marker is then skipped
        // when previousClose is not positive.
        int xPos_previousClose = (diff == 0 || previousClose <= 0) ? 0 : (int) (width * ((previousClose - rangeMin) / diff));

        // left part
        paint.setColor(diff > 0 ? lowColor : Color.GRAY);
        drawRect(canvas, startX, barTop, xPos_value - barWidth / 2, barBottom);

        // handle
        paint.setColor(handleColor);
        drawRect(canvas, xPos_value - barWidth / 2, barTop, xPos_value + barWidth / 2, barBottom);

        // bottom value marker
        paint.setColor(markerColor);
        // With flip set, the apex sits at barBottom and the base sits markerSize below it.
        drawTriangle(canvas, paint, xPos_value - markerSize / 2, barBottom + markerSize, markerSize, true); // south

        // label of bottom value marker
        String labelBvMarkerText = getContext().getString(DetailStringIds.stringThird, numberFormatter.formatFixed(value, fractionCount - 1));
        drawLabel(canvas, xPos_value, barBottom + markerSize, labelBvMarkerText, Paint.Align.RIGHT);


        // right part
        paint.setColor(diff > 0 ? highColor : Color.GRAY);
        drawRect(canvas, xPos_value + barWidth / 2, barTop, width, barBottom);

        // top value marker
        if (previousClose > 0) {

            // handle of top value marker
            paint.setColor(handleColor);
            drawRect(canvas, xPos_previousClose - barWidth / 2, barTop, xPos_previousClose + barWidth / 2, barBottom);

            // top marker
            paint.setColor(markerColor);
            // Without flip, the base sits at paddingTop and the apex reaches barTop.
            drawTriangle(canvas, paint, xPos_previousClose - markerSize / 2, getPaddingTop(), markerSize, false); // north

            // label of top value marker
            String labelTvMarkerText = getContext().getString(DetailStringIds.stringFirst, numberFormatter.formatFixed(previousClose, fractionCount));

            int topLableGap = labelGap;
            drawLabel(canvas, xPos_previousClose, barTop - topLableGap, labelTvMarkerText, Paint.Align.LEFT);

        }
    }


    /**
     * Simple call to canvas.drawRect, added for convenience
     *
     * @param canvas the canvas to draw on
     * @param left   the left x coordinate
     * @param top    the top y coordinate
     * @param right  the right x coordinate
     * @param bottom the bottom y coordinate
     */
    void drawRect(Canvas canvas, int left, int top, int right, int bottom) {
        RectF rectF = new RectF(left, top, right, bottom);
        canvas.drawRect(rectF, paint);
    }

    /**
     * Draws a triangle on the given canvas
     *
     * @param canvas   the canvas to draw on
     * @param paint    the paint to use
     * @param originX  the x coordinate of the left corner of the base
     * @param originY  the y coordinate of the left corner of the base
     * @param baseSize the base size of the triangle
     * @param flip     whether to flip the triangle (vertically)
     */
    public void drawTriangle(Canvas canvas, Paint paint, int originX, int originY, int baseSize, boolean flip) {
        // Screen y grows downward. Unflipped, the apex lies baseSize below the base; flipped, it
        // lies baseSize above.
        Point p1;
        Point p2;
        if (!flip) {
            // down
            p1 = new Point(originX + baseSize, originY);
            p2 = new Point(originX + baseSize / 2, originY + baseSize);
        } else {
            // up
            p1 = new Point(originX + baseSize, originY);
            p2 = new Point(originX + baseSize / 2, originY - baseSize);
        }
        Path path = new Path();
        path.moveTo(originX, originY);
        path.lineTo(p1.x, p1.y);
        path.lineTo(p2.x, p2.y);
        path.close();
        canvas.drawPath(path, paint);
    }

    public void initPaint() {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Sets the max and min range values
     *
     * @param rangeMax      maximum value of the range
     * @param rangeMin      minimum value of the range
     * @param value         value of the handle
     * @param previousClose value of the top marker, drawn only when positive
     */
    public void setValues(double rangeMax, double rangeMin, double value, double previousClose) {
        this.rangeMax = rangeMax;
        this.rangeMin = rangeMin;
        this.value = value;
        this.previousClose = previousClose;
        // The left segment always starts at the view's left edge.
        this.startX = 0;

        // refresh
        requestLayout();
        invalidate();
    }





    /**
     * Draws the label with the correct color, size etc
     *
     * @param canvas the canvas to draw on
     * @param x      the x coordinate
     * @param y      the y coordinate
     * @param text   the text to draw
     * @param align  alignment of the text
     */
    void drawLabel(Canvas canvas, int x, int y, String text, Paint.Align align) {

        Paint labelPaint = new Paint();
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(textSize);

        // swap alignment near the left and right edges
        if (x < width / 4 && align == Paint.Align.RIGHT) {
            align = Paint.Align.LEFT;
        } else if (x > width * 3 / 4 && align == Paint.Align.LEFT) {
            align = Paint.Align.RIGHT;
        }
        labelPaint.setTextAlign(align);

        // keep the text clear of the marker
        int gap = labelGap + markerSize / 2;

        // draw
        canvas.drawText(text, align == Paint.Align.RIGHT ? x - gap : x + gap, y, labelPaint);
    }

    /**
     * Drawn only when positive, and read by drawRate.
     */
    private double previousClose;

    /**
     * Draws the slider on given canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRate(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The full allotted width, padding included, is used as the bar span 0..width.
        int allottedWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.width = allottedWidth;
    }

    /**
     * Used as-is for the previous-close label and reduced by one for the value label.
     */
    public void setFractionCountPlus1(int fractionCount) {
        this.fractionCount = fractionCount;
    }

    public void setNumberFormatHelper(NumberFormatter numberFormatter) {
        this.numberFormatter = numberFormatter;
    }
}
