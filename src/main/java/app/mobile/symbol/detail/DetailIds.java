/*
 * Exposes the view ids of the symbol detail pager, its rows and its cells as named constants.
 */
package app.mobile.symbol.detail;

import com.evrozo.mobileiq.R;

/**
 * View ids of the paged symbol detail table.
 */
public final class DetailIds {
    private DetailIds() {
    }

    /**
     * The pager and its page indicator.
     */
    public static final int viewPager = R.id.sd_view_pager;
    public static final int pageIndicator = R.id.sd_page_indicator;
    public static final int rowContainer = R.id.sd_row_container;
    /**
     * Cells of one row: a title, a value and an info icon.
     */
    public static final int cellTitle = R.id.sd_cell_title;
    public static final int cellValue = R.id.sd_cell_value;
    public static final int infoIcon = R.id.sd_info_icon;
    /**
     * The rate view, with a value and title pair for both high and low.
     */
    public static final int rateView = R.id.sd_rate_view;
    public static final int highValue = R.id.sd_high_value;
    public static final int highTitle = R.id.sd_high_title;
    public static final int lowValue = R.id.sd_low_value;
    public static final int lowTitle = R.id.sd_low_title;
}
