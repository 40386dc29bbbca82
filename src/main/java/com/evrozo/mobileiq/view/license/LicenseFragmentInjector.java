/*
 * Writes the adapter into a LicenseFragmentBase's package-private field. This must run before that
 * fragment's view is created.
 */
package com.evrozo.mobileiq.view.license;

import app.license.ui.LicenseListFragment;
import app.license.ui.LicenseListViewHolder;

public final class LicenseFragmentInjector {

    public static void injectAdapter(LicenseFragmentBase licenseFragment, LicenseListFragment<LicenseListViewHolder> adapter) {
        licenseFragment.adapter = adapter;
    }

}
