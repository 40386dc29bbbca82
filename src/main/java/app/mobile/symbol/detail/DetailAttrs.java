/*
 * Exposes the theme attributes the detail table resolves for flash, row background and page
 * indicator colours.
 */
package app.mobile.symbol.detail;

import com.evrozo.mobileiq.R;

/**
 * Theme attributes of the paged symbol detail table.
 */
public final class DetailAttrs {
    private DetailAttrs() {
    }

    /**
     * Rising updates flash with the flash_bid colour and falling updates with the flash_ask
     * colour.
     */
    public static final int colorUpdateUp = R.attr.flash_bid;
    public static final int colorUpdateDown = R.attr.flash_ask;
    public static final int detailRowContainerColor = R.attr.table_row_bg;
    public static final int selectedIndicatorColor = R.attr.primary;
    public static final int unselectedIndicatorColor = R.attr.icon_passive;
}
