/*
 * Exposes the detail table's layouts (the outer view, one page and one row) as named constants.
 */
package app.mobile.symbol.detail;

import com.evrozo.mobileiq.R;

/**
 * Layouts of the paged symbol detail table.
 */
public final class DetailLayouts {
    private DetailLayouts() {
    }

    public static final int symbolDetailView = R.layout.sd_symbol_detail_view;
    public static final int detailPage = R.layout.sd_detail_page;
    public static final int detailRow = R.layout.sd_detail_row;
    /**
     * This row item layout is shared with the general detail fragment's resources.
     */
    public static final int lhRowItem = R.layout.detail_general_fragment_lh_item;
}
