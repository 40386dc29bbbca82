/*
 * Mail variant of the log screen that sets the presenter's terms and privacy values before the
 * base setup inflates the form.
 */
package com.evrozo.mobileiq.view.logsend;

import android.view.View;

import androidx.annotation.NonNull;

public class LogSendMailFragment extends LogSendFragmentBase {

    @Override
    protected void onFragmentViewCreated(@NonNull View view) {
        presenter.setTermsUrl("support@vendor.example");
        presenter.setPrivacyUrl("|" + "MOBILIQLOG");
        // super runs last so that both values are on the presenter before inflate2.
        super.onFragmentViewCreated(view);
    }
}
