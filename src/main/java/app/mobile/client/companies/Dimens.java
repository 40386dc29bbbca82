package app.mobile.client.companies;

import com.evrozo.mobileiq.R;

/**
 * Spacing between the company cells.
 */
public final class Dimens {
    public static final int itemSpacing = R.dimen.company_list_item_spacing;
}
