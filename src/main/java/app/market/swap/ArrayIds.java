package app.market.swap;

import com.evrozo.mobileiq.R;

/**
 * Column headers of the company swap table: the first stays, the next three slide with the arrows.
 */
public final class ArrayIds {
    public static final int swapHeaders = R.array.swap_headers;

    private ArrayIds() {
    }
}
