/*
 * Shows a rate as a horizontal bar inflated from a layout: a filled section and an empty section
 * share the row by layout weight, and a progress bar fills part of the filled section.
 * Constructors inflate, then look up the child views, then apply styled colors. Each layout pass
 * recomputes the weights and the progress bar range from progress, offset and total.
 */
package belmenex.com.rateview;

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

public class MTXRateView  extends LinearLayout {

    /**
     * Weights and the bar range are computed from these. Values are truncated to int when applied,
     * so fractions are dropped.
     */
    private double progress, offset, total;
    private ProgressBar progressBar;
    public LinearLayout filledSection;
    public View emptySection;

    public MTXRateView(Context context)
    {
        super(context);
        inflateLayout(getContext());
        bindViews();
    }

    private void bindViews()
    {
        progressBar = (ProgressBar) findViewById(ViewIds.PROGRESS_BAR);
        LinearLayout layout = (LinearLayout) findViewById(ViewIds.LAYOUT);
        filledSection = (LinearLayout) findViewById(ViewIds.FILLED_SECTION);
        emptySection = findViewById(ViewIds.EMPTY_SECTION);
    }

    private void readAttributes(Context context, AttributeSet attrs)
    {
        TypedArray attributes = context.obtainStyledAttributes(attrs, ColumnMeta.MTX_RATE_VIEW, 0, 0);
        try {
            int progressColor = attributes.getColor(ColumnMeta.MTX_RATE_VIEW_PROGRESS_COLOR, 0xFF00FF00);
            int emptyColor = attributes.getColor(ColumnMeta.MTX_RATE_VIEW_BACKGROUND_COLOR, 0xFFFF0000);
            // Must run after bindViews, because setColors writes to the progress bar found there.
            setColors(progressColor, emptyColor);
        } finally {
            attributes.recycle();
        }
    }

    private void inflateLayout(Context context)
    {
        LayoutInflater.from(context).inflate(LayoutIds.RATE_VIEW, this, true);
    }

    /**
     * Example: progress 30, offset 20 and total 100 give a filled weight of 50 and an empty weight
     * of 50. The progress bar gets max 50 and progress 30, so 60% of the filled section is
     * colored.
     */
    public void updateWeights()
    {
        LinearLayout.LayoutParams layoutParams = (LayoutParams) filledSection.getLayoutParams();
        layoutParams.weight = (int) (progress + offset);
        filledSection.setLayoutParams(layoutParams);
        filledSection.requestLayout();

        layoutParams = (LayoutParams) emptySection.getLayoutParams();
        layoutParams.weight = (int) (total - (progress + offset));
        emptySection.setLayoutParams(layoutParams);
        filledSection.requestLayout();

        progressBar.setMax((int)(progress + offset));
        progressBar.setProgress((int) progress);

    }

    /**
     * Builds a three-layer drawable whose layers the progress bar finds by id: a fixed red
     * background, backColor as secondary progress, and progressColor as progress. The progress
     * color is wrapped in a ScaleDrawable anchored left, so it widens with the progress level and
     * keeps its full height. Returns this for chaining.
     */
    public MTXRateView setColors(int progressColor, int backColor)
    {
        Drawable red = new ColorDrawable(Color.RED);
        Drawable black = new ColorDrawable(backColor);
        Drawable progress = new ColorDrawable(progressColor);
        ScaleDrawable d_progress = new ScaleDrawable(progress, Gravity.LEFT, 1.0f, -1);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{red, black, d_progress});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        progressBar.setProgressDrawable(layerDrawable);
        return this;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        // Recomputes the weights on every layout pass, so changes to progress, offset or total
        // show at the next layout.
        updateWeights();
    }

    public MTXRateView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflateLayout(getContext());
        bindViews();
        readAttributes(context, attrs);
    }

    public MTXRateView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflateLayout(getContext());
        bindViews();
        readAttributes(context, attrs);
    }
}
