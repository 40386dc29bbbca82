/*
 * Collects the child view ids that MTXRateView looks up after inflating its layout, under fixed
 * names.
 */
package belmenex.com.rateview;

import com.evrozo.mobileiq.R;

public final class ViewIds {
    public static final int PROGRESS_BAR = R.id.progressBar;
    public static final int LAYOUT = R.id.layout;
    public static final int FILLED_SECTION = R.id.filledSection;
    public static final int EMPTY_SECTION = R.id.emptySection;
}
