/*
 * Gives the RateCustomView styleable array and the position of each of its attributes under short
 * names; every value comes from the generated R class, so a new attribute must be declared in the
 * styleable and get its index here.
 */
package app.client.symboldetail.resources;

import com.evrozo.mobileiq.R;

/**
 * The RateCustomView styleable: the attribute set and the index of each attribute in it.
 */
public final class RateCustomStyleable {
    private RateCustomStyleable() {
    }

    /**
     * The array to read the view's attributes with; the constants below are indexes into the
     * resulting typed array, not attribute ids.
     */
    public static final int[] RATE_ATTRS = R.styleable.RateCustomView;
    public static final int HIGH_COLOR = R.styleable.RateCustomView_rateHighColor;
    public static final int LOW_COLOR = R.styleable.RateCustomView_rateLowColor;
    public static final int HANDLE_COLOR = R.styleable.RateCustomView_rateHandleColor;
    public static final int MARKER_COLOR = R.styleable.RateCustomView_rateMarkerColor;
    public static final int LABEL_COLOR = R.styleable.RateCustomView_rateLabelColor;
    public static final int MARKER_SIZE = R.styleable.RateCustomView_rateMarkerSize;
    public static final int LABEL_GAP = R.styleable.RateCustomView_rateLabelGap;
    public static final int BAR_WIDTH = R.styleable.RateCustomView_rateBarWidth;
    public static final int BAR_HEIGHT = R.styleable.RateCustomView_rateBarHeight;
    public static final int TEXT_SIZE = R.styleable.RateCustomView_rateTextSize;
}
