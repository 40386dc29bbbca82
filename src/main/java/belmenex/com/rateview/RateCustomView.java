/*
 * Draws a horizontal two-colored rate bar directly on the canvas. The full form has two vertical
 * bars, triangle markers and text labels; the simple form has one bar. The constructor reads
 * colors, sizes and text size from styled attributes, loads a font from assets and prepares one
 * shared fill paint. onDraw picks the form by showFullView, and every drawing step uses the edge
 * and middle coordinate fields as pixel positions.
 */
package belmenex.com.rateview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class RateCustomView extends View {

    boolean showFullView = true;
    double lastValue, averageValue;
    int right = 0, left, bottom, top, middle, secondMiddle;
    Integer colorLeft, colorRight, colorBar, colorMarker, textColor;
    int markerSize, barWidth;
    Paint paint;
    RectF bounds;
    Typeface typeface;
    float textSize;

    public RateCustomView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        TypedArray attr = context.getTheme().obtainStyledAttributes(attributeSet, ColumnMeta.RATE_CUSTOM_VIEW, 0, 0);
        try {
            // When an attribute is absent, its color defaults to 0, which is fully transparent.
            colorLeft = attr.getColor(ColumnMeta.RATE_CUSTOM_VIEW_LEFT_COLOR, 0);
            colorRight = attr.getColor(ColumnMeta.RATE_CUSTOM_VIEW_RIGHT_COLOR, 0);
            attr.getColor(ColumnMeta.RATE_CUSTOM_VIEW_EXTRA_COLOR, 0);
            colorBar = attr.getColor(ColumnMeta.RATE_CUSTOM_VIEW_BAR_COLOR, 0);
            colorMarker = attr.getColor(ColumnMeta.RATE_CUSTOM_VIEW_MARKER_COLOR, 0);
            textColor = attr.getColor(ColumnMeta.RATE_CUSTOM_VIEW_TEXT_COLOR, 0);
            // Marker size and bar width are read as plain integers and used directly as pixels.
            markerSize = attr.getInteger(ColumnMeta.RATE_CUSTOM_VIEW_MARKER_SIZE, 0);
            barWidth = attr.getInteger(ColumnMeta.RATE_CUSTOM_VIEW_BAR_WIDTH, 0);
            attr.getInteger(ColumnMeta.RATE_CUSTOM_VIEW_SELECTED_VALUE, 0);

            typeface = Typeface
                    .createFromAsset(context.getAssets(),
                            "fonts/segoeui_normal.ttf");

            textSize = attr.getFloat(ColumnMeta.RATE_CUSTOM_VIEW_TEXT_SIZE, 0);

        } finally {
            attr.recycle();
        }
        initPaint();
    }

    void drawRect(Canvas canvas, int startX, int startY, int endX, int endY)
    {
        bounds = new RectF(startX,startY,endX,endY);
        canvas.drawRect(bounds, paint);
    }

    /**
     * With isReverse false, the triangle's flat edge lies at y and its tip points down to y +
     * width; with true, the tip points up to y - width. Example: x 10, y 20 and width 8 give the
     * points (10,20), (18,20) and (14,28).
     */
    public void drawTriangle(Canvas canvas, Paint paint, int x, int y,
                             int width, boolean isReverse) {
        Point p2, p3;

        if (!isReverse) {
            p2 = new Point(x + width, y);
            p3 = new Point(x + width/2, y + width);
        } else {
            p2 = new Point(x + width, y);
            p3 = new Point(x + width/2, y - width);
        }

        Path path = new Path();
        path.moveTo(x, y);

        path.lineTo(p2.x, p2.y);

        path.lineTo(p3.x, p3.y);
        path.close();

        canvas.drawPath(path, paint);
    }

    public void initPaint()
    {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);

    }

    void drawFull(Canvas canvas)
    {
        paint.setColor(colorLeft);
        drawRect(canvas, left, top, middle, bottom);
        paint.setColor(colorBar);
        drawRect(canvas, middle, top, middle + barWidth, bottom);
        paint.setColor(colorMarker);

        // The flat edge sits markerSize above top and is centered on middle, so the down-pointing
        // tip lands exactly on the bar's top edge.
        drawTriangle(canvas, paint, middle - markerSize/2, top - markerSize, markerSize, false);
        drawLabel(canvas, middle+100, top - 5, "A.Ort. " + averageValue);

        paint.setColor(colorRight);
        drawRect(canvas, middle + barWidth, top, right, bottom);
        paint.setColor(colorBar);

        // Drawn after the right segment, so this second bar sits on top of it.
        drawRect(canvas, secondMiddle, top, secondMiddle + barWidth, bottom);
        paint.setColor(colorMarker);

        // Mirrors the first marker: the flat edge sits markerSize below bottom and the tip points
        // up to bottom, centered on secondMiddle.
        drawTriangle(canvas, paint, secondMiddle - markerSize/2, bottom + markerSize, markerSize, true);

        drawLabel(canvas, secondMiddle - 100, bottom+ 25, "Son " + lastValue);

    }

    void drawSimple(Canvas canvas)
    {
        paint.setStyle(Paint.Style.FILL);
        // Here the left segment uses colorRight and the right segment uses colorLeft, the reverse
        // of drawFull.
        paint.setColor(colorRight);

        drawRect(canvas, left, top, middle, bottom);
        paint.setColor(colorBar);

        //draw bar
        drawRect(canvas,middle,top,middle+barWidth,bottom);

        paint.setColor(colorLeft);
        drawRect(canvas, middle+barWidth, top, right, bottom);  
    }

    void drawLabel(Canvas canvas, int x, int y, String text)
    {
        // Center alignment makes x the horizontal center of the text, and y is the baseline.
        Paint mPaint = new Paint();
        mPaint.setColor(textColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTypeface(this.typeface);
        mPaint.setTextSize(textSize);
        canvas.drawText("" + text, x, y, mPaint);
    }

    int getRandomColor()
    {
        Random rnd = new Random();
        // Alpha is fixed at 255, so the color is opaque, and nextInt(256) gives each channel a
        // value from 0 to 255.
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (showFullView)
            drawFull(canvas);
        else
            drawSimple(canvas);

    }


}
