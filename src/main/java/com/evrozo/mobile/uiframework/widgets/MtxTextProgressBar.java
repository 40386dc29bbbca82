/*
 * A ProgressBar that paints a line of text over the bar after the normal drawing. Text and color
 * can come from XML attributes in setAttrs or from the setters, while the size comes only from
 * setTextSize. Each setter stores its value and calls postInvalidate, so the next onDraw picks it
 * up, even when the setter is called off the UI thread.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.core.config.StyleableIds;

public class MtxTextProgressBar extends ProgressBar {
    private String text = "";
    private int textColor = Color.BLACK;
    /**
     * This is in raw pixels, not sp, because it goes straight to Paint.setTextSize.
     */
    private float textSize = 14;


    /**
     * This constructor skips setAttrs, so the defaults hold until a setter is called.
     */
    public MtxTextProgressBar(Context context) {
        super(context);
    }

    public MtxTextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAttrs(attrs);
    }

    public MtxTextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttrs(attrs);
    }

    private void setAttrs(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(
                    attrs,
                    StyleableIds.attrsC,
                    0, 0);

            // A missing text attribute gives null, which setText turns into an empty string. A
            // missing color falls back to black.
            String text = a.getString(StyleableIds.slotLowerD);
            int textColor = a.getColor(StyleableIds.slotLowerE, Color.BLACK);
            setText(text);
            setTextColor(textColor);
            // recycle hands the TypedArray back to the framework, so it must not be read after
            // this.
            a.recycle();
        }
    }

    /**
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * @return the textColor
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * @return the textSize
     */
    public float getTextSize() {
        return textSize;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The bar is drawn first so the text lands on top of it.
        super.onDraw(canvas);
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        int x = (getWidth() - bounds.right);
        // Bounds are measured from the baseline, so top is negative. Subtracting centerY puts the
        // glyphs' middle on the bar's middle. With height 40 and bounds top -10, bottom 0, centerY
        // is -5 and y = 20 + 5 = 25.
        int y = (getHeight()/2 - bounds.centerY());

        canvas.drawText(text, x, y, textPaint);
    }

    /**
     * @param text the text to display
     */
    public synchronized void setText(String text) {
        // Null is stored as an empty string so that onDraw can always call length on it.
        if (text != null) {
            this.text = text;
        } else {
            this.text = "";
        }

        postInvalidate();
    }

    /**
     * @param textColor the textColor to set
     */
    public synchronized void setTextColor(int textColor) {
        this.textColor = textColor;
        postInvalidate();
    }

    /**
     * @param textSize the textSize to set
     */
    public synchronized void setTextSize(float textSize) {
        this.textSize = textSize;
        postInvalidate();
    }
}
