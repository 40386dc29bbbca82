package app.market.swap;

import com.evrozo.mobileiq.R;

/**
 * Column titles of the company swap table: the symbol, then the value columns in table order.
 */
public final class ArrayIds {
    public static final int swapHeaders = R.array.resourceIds_summaryColumns;
}
