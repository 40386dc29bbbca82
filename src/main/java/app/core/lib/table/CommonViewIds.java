package app.core.lib.table;

import com.evrozo.mobileiq.R;

/**
 * View ids of the data table layout.
 */
public final class CommonViewIds {
    public static final int rvSymbolList = R.id.rvSymbolList;
    public static final int headerContainer = R.id.headerContainer;
}
