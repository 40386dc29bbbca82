package app.mobile.common.depth;

import com.evrozo.mobileiq.R;

/**
 * Layouts of the order booklet and the realized trades view.
 */
public final class Layouts {
    public static final int bookletView = R.layout.depth_booklet_view;
    public static final int bookletItem = R.layout.depth_booklet_item;
    public static final int depthRealizedView = R.layout.depth_realized_view;
}
