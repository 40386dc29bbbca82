package app.mobile.client.companies;

import com.evrozo.mobileiq.R;

/**
 * View ids of the company (broker) list screen, its logo cells and its text rows.
 */
public final class Ids {
    public static final int companyListTitle = R.id.companyListTitle;
    public static final int companyRecycler = R.id.companyRecycler;
    public static final int companyLogo = R.id.companyLogo;
    public static final int companyName = R.id.companyName;
    public static final int rowTitle = R.id.companyRowTitle;
    public static final int rowValue = R.id.companyRowValue;
}
