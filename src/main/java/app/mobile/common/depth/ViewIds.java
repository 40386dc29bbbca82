/*
 * Exposes the resource ids of the order booklet and realized-trades views as named constants.
 */
package app.mobile.common.depth;

import com.evrozo.mobileiq.R;

/**
 * View ids of the order booklet and the realized trades view.
 */
public final class ViewIds {
    /**
     * The booklet list, followed by the buy and sell count and price cells of its rows.
     */
    public static final int bookletRecyclerView = R.id.bookletRecyclerView;
    public static final int tvBuyCount = R.id.tvBuyCount;
    public static final int tvBuyPrice = R.id.tvBuyPrice;
    public static final int tvSellCount = R.id.tvSellCount;
    public static final int tvSellPrice = R.id.tvSellPrice;
    /**
     * The realized-trades list, its left and right arrows, and seven column header ids numbered 0
     * to 6.
     */
    public static final int depthRecyclerView = R.id.depthRecyclerView;
    public static final int leftArrow = R.id.leftArrow;
    public static final int rightArrow = R.id.rightArrow;
    public static final int columnHeader0 = R.id.columnHeader0;
    public static final int columnHeader1 = R.id.columnHeader1;
    public static final int columnHeader2 = R.id.columnHeader2;
    public static final int columnHeader3 = R.id.columnHeader3;
    public static final int columnHeader4 = R.id.columnHeader4;
    public static final int columnHeader5 = R.id.columnHeader5;
    public static final int columnHeader6 = R.id.columnHeader6;
}
