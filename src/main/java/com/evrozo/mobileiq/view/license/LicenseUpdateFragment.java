/*
 * License update screen that adds an update button to the base license view. Tapping it opens the
 * store link from the app config in a custom tab. The bridge session's pending token and market
 * session id are appended to the link as the u and p query values, and the toolbar takes the
 * theme's status_bg color. licenseManager must be injected through LicenseUpdateInjector before
 * the button is tapped.
 */
package com.evrozo.mobileiq.view.license;

import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;

import app.bridge.BridgeSession;
import app.auth.session.ConfigManager;

public class LicenseUpdateFragment extends LicenseFragmentBase {

    /**
     * Set by LicenseUpdateInjector and read only when the update button is tapped.
     */
    ConfigManager licenseManager;

    private void onUpdateClicked(View view) {
        openStore();
    }

    /**
     * Opens the store page in a custom tab, tinted with the theme's status color.
     */
    private void openStore() {
        // Each step of the config chain is checked for null; if any step is missing, the tap does
        // nothing.
        if (licenseManager.getAppConfig() != null && licenseManager.getAppConfig().getK002() != null
                && licenseManager.getAppConfig().getK002().getMatriksStore() != null) {
            TypedValue typedValue = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.status_bg, typedValue, true);
            // Because resolve is true, data holds the resolved color value, which is used directly
            // as the toolbar color.
            int resId = typedValue.data;
            String customerPendingToken = BridgeSession.getInstance().getPendingToken();
            String ciPassword = BridgeSession.getInstance().getMarketSessionId();
            androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
            builder.setToolbarColor(resId);
            builder.setInstantAppsEnabled(false);
            // The appended parts begin with "&", not "?", so they are joined to the store link
            // exactly as it is. A null token or session id shows up in the URL as the text "null".
            builder.build().launchUrl(getContext(), Uri.parse(licenseManager.getAppConfig().getK002().getMatriksStore() + "&u=" + customerPendingToken + "&p=" + ciPassword));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onOptionsItemSelected to receive menu clicks, which it passes to the parent.
        setHasOptionsMenu(true);
    }

    @Override
    protected void onFragmentViewCreated(@NonNull View view) {
        super.onFragmentViewCreated(view);
        MtxTextView btnUpdate = view.findViewById(R.id.btn_update_license);
        btnUpdate.setOnClickListener(view1 -> onUpdateClicked(view1));
    }

}
