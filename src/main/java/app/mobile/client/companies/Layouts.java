package app.mobile.client.companies;

import com.evrozo.mobileiq.R;

/**
 * Layouts of the company list screen and of one company logo cell.
 */
public final class Layouts {
    public static final int companyListScreen = R.layout.company_list_screen;
    public static final int companyLogoItem = R.layout.company_logo_item;
}
