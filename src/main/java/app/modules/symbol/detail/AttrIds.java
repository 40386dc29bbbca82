package app.modules.symbol.detail;

import com.evrozo.mobileiq.R;

/**
 * Theme attributes of the symbol detail summary: rise/fall colours and the background a flash returns to.
 */
public final class AttrIds {
    private AttrIds() {
    }

    public static final int colorUpAttr = R.attr.bid;
    public static final int colorDownAttr = R.attr.ask;
    public static final int flashBackgroundAttr = R.attr.table_row_bg;
}
