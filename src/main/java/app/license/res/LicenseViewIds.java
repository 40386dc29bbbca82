/*
 * Gives fixed names to the view ids of the licence screen: the five text fields of a row (id,
 * code, name, status, date), plus the empty view and the list itself.
 */
package app.license.res;

import com.evrozo.mobileiq.R;

/**
 * View ids of the licence list and its rows.
 */
public final class LicenseViewIds {

    public static final int idTextId = R.id.licenseIdText;
    public static final int codeTextId = R.id.licenseCodeText;
    public static final int nameTextId = R.id.licenseNameText;
    public static final int statusTextId = R.id.licenseStatusText;
    public static final int dateTextId = R.id.licenseDateText;
    public static final int emptyViewId = R.id.licenseEmptyView;
    public static final int recyclerViewId = R.id.licenseRecyclerView;
}
