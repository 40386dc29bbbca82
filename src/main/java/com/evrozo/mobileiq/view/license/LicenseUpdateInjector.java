/*
 * Writes the config manager into LicenseUpdateFragment's package-private field. This is needed
 * before the update button is tapped.
 */
package com.evrozo.mobileiq.view.license;

import app.auth.session.ConfigManager;

public final class LicenseUpdateInjector {

    public static void injectLicenseManager(LicenseUpdateFragment licenseFragmentBase, ConfigManager licenseManager) {
        licenseFragmentBase.licenseManager = licenseManager;
    }
}
