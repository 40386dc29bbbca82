/*
 * Company password screen that keeps the base fragment's submit and filter behaviour and only
 * supplies the success dialog, whose dismissal triggers back navigation. It also implements
 * SecurityMarker.
 */
package com.evrozo.mobileiq.view.changepassword;

import android.content.DialogInterface;

import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.view.security.SecurityMarker;

public class CompanyPasswordFragment extends AbstractChangeCompanyPasswordFragment
        implements SecurityMarker {

    private void onDialogDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void showMessageDialog(String account, String message) {
        DialogUtils.showInfoDialog(getContext(), message, this::onDialogDismissed);
    }
}
