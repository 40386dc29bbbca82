/*
 * Collects image resource ids: two are fixed literals and one is taken from the generated R class.
 */
package h.d.d.resourceids;

import com.evrozo.mobileiq.R;

public final class ImageResIds {

    public static final int primary = 2131230992;

    public static final int secondary = 2131231267;

    public static final int orderViewSeparator = R.drawable.order_view_separator;

}
