/*
 * Draws a bar split into a filled section, weighted by progressValue + secondaryValue, and an
 * empty remainder, weighted by what is left of total. A ProgressBar shows progressValue as a share
 * of the filled part. Each constructor inflates its layout into this view and looks up the
 * children first. The attribute constructors then read two colors, which needs the ProgressBar
 * already found. setValues only stores numbers; onLayout pushes them into the weights and the bar
 * through updateWeights on every layout pass.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import belmenex.com.rateview.LayoutIds;
import app.core.config.StyleableIds;
import belmenex.com.rateview.ViewIds;

public class MTXRateView extends LinearLayout {

    public LinearLayout filledLayout;
    public View remainderView;
    private ProgressBar progressBar;

    /**
     * Set only through setValues and zero until then, which gives both sections weight 0 and the
     * bar a max of 0.
     */
    private double total;
    private double progressValue;
    private double secondaryValue;

    private void findViews() {
        progressBar = findViewById(ViewIds.PROGRESS_BAR);
        LinearLayout rateLayout = findViewById(ViewIds.LAYOUT);
        filledLayout = findViewById(ViewIds.FILLED_SECTION);
        remainderView = findViewById(ViewIds.EMPTY_SECTION);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(LayoutIds.RATE_VIEW, this, true);
    }

    private void readAttributes(Context context, AttributeSet attributes) {
        TypedArray a = context.obtainStyledAttributes(attributes, StyleableIds.attrsB, 0, 0);
        try {
            int progressColor = a.getColor(StyleableIds.slotC, Color.GREEN);
            int secondaryProgressColor = a.getColor(StyleableIds.slotD, Color.RED);
            // setColors dereferences progressBar, so this must run after findViews. The
            // Context-only constructor skips this step and keeps the layout's own progress
            // drawable.
            setColors(progressColor, secondaryProgressColor);
        } finally {
            a.recycle();
        }
    }

    /**
     * Weights are cast to int, dropping fractions. With total 10, progress 3 and secondary 2.5,
     * the filled section gets weight 5, the remainder (int) 4.5 = 4, and the bar gets max 5 with
     * progress 3.
     */
    public void updateWeights() {
        LinearLayout.LayoutParams params = (LayoutParams) filledLayout.getLayoutParams();
        params.weight = (int)(progressValue + secondaryValue);
        filledLayout.setLayoutParams(params);

        filledLayout.requestLayout();

        params = (LayoutParams) remainderView.getLayoutParams();
        params.weight = (int) (total - (progressValue + secondaryValue));

        remainderView.setLayoutParams(params);

        filledLayout.requestLayout();

        progressBar.setMax((int)(progressValue + secondaryValue));
        progressBar.setProgress((int) progressValue);
    }

    /**
     * Tags the three layers with the platform ids that ProgressBar looks up: layer 0 is the
     * background, which is always red, layer 1 the secondary progress, layer 2 the progress.
     * Returns this for chaining.
     */
    public MTXRateView setColors(int progressColor, int secondaryProgressColor){
        Drawable backgroundDrawable = new ColorDrawable(Color.RED);
        Drawable secondaryProgressDrawable = new ColorDrawable(secondaryProgressColor);
        Drawable progressDrawable = new ColorDrawable(progressColor);
        // Gravity LEFT with width scale 1 shrinks the progress color from the right as its level
        // drops; height scale -1 leaves the height unscaled.
        ScaleDrawable d = new ScaleDrawable(progressDrawable, Gravity.LEFT, 1, -1);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { backgroundDrawable, secondaryProgressDrawable, d } );
        layerDrawable.setId(0, android.R.id.background );
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress );
        progressBar.setProgressDrawable(layerDrawable);
        return this;
    }

    /**
     * Does not start a layout by itself; the new values appear once the next layout pass calls
     * onLayout.
     */
    public MTXRateView setValues(double total, double progressValue, double secondaryValue){
        this.total = total;
        this.progressValue = progressValue;
        this.secondaryValue = secondaryValue;
        return  this;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateWeights();
    }

    public MTXRateView(Context context) {
        super(context);
        inflateLayout(getContext());
        findViews();
    }

    public MTXRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(getContext());
        findViews();
        readAttributes(context, attrs);
    }

    public MTXRateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(getContext());
        findViews();
        readAttributes(context, attrs);
    }

}
