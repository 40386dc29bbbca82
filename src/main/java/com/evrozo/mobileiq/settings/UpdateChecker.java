/*
 * Decides whether the selected company requires a newer app. If it does, it shows a warning dialog
 * whose confirmation opens the store page from the app config and closes the calling activity.
 */
package com.evrozo.mobileiq.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.auth.session.CompanyLoginManager;
import app.auth.session.ConfigManager;
import app.nav.BaseApplication;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.ui.DialogUtils;

public class UpdateChecker {
    private ConfigManager config;
    private CompanyLoginManager appInfo;

    public UpdateChecker(CompanyLoginManager appInfo, ConfigManager config) {
        this.config = config;
        this.appInfo = appInfo;
    }

    private void openStore(Activity activity, DialogInterface dialog, int which) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(config.getAppConfig().getStore()));
        activity.startActivity(i);
        // The calling activity finishes right after the store view is started.
        activity.finish();
    }

    public boolean isUpdateAvailable() {
        // True only when a company is selected and its app version is strictly greater than
        // BaseApplication.getResourceId(): 42 against 41 is true, 41 against 41 is false.
        return (appInfo.getSelectedCompany() != null) && (appInfo.getSelectedCompany().getAppVersion() > BaseApplication.getResourceId());
    }

    public void showUpdateDialog(Activity activity) {
        DialogUtils.showWarnDialog(activity, activity.getString(R.string.updateNeeded), (dialog, which) -> openStore(activity, dialog, which));
    }
}
