/*
 * Password-change screen that adds client-side checks before the presenter. All three trimmed
 * entries must be at least eight characters, and the current password must differ from both new
 * entries. Its success dialog sends the activity back once it is dismissed.
 */
package com.evrozo.mobileiq.view.changepassword;

import android.content.DialogInterface;
import android.text.InputFilter;

import app.format.KeyboardHelper;
import com.evrozo.mobileiq.ui.DialogUtils;

public class ChangePasswordFragment extends AbstractChangeCompanyPasswordFragment {

    /**
     * Dismisses the dialog and then triggers back navigation, so closing the success message
     * leaves the screen.
     */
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

    @Override
    protected void submitChange() {
        KeyboardHelper.hideKeyboard(getActivity());
        // Length is checked on trimmed text, the same text that reaches the presenter.
        // Length is checked before sameness.
        if (currentPasswordField.getText().toString().trim().length() >= 8
                && newPasswordField.getText().toString().trim().length() >= 8
                && newPasswordAgainField.getText().toString().trim().length() >= 8) {
            // Rejects when the current password equals either the new one or the repeat, compared
            // trimmed. A mismatch between new and repeat is left to the presenter.
            if (!currentPasswordField.getText().toString().trim().equals(newPasswordField.getText().toString().trim())
                    && !currentPasswordField.getText().toString().trim().equals(newPasswordAgainField.getText().toString().trim())) {
                // For example, current "oldpass12", new "newpass12" and repeat "newpass13" pass
                // both checks here, and the presenter then reports the mismatch.
                presenter.submitPasswordChange(
                        currentPasswordField.getText().toString().trim(),
                        newPasswordField.getText().toString().trim(),
                        newPasswordAgainField.getText().toString().trim()
                );
            } else {
                showError(PasswordErrorType.SAMEPASSWORDERROR, "");
            }
        } else {
            // For example, a seven-character current password such as "abcdefg" gets the length
            // warning even if it also equals the new password.
            showError(PasswordErrorType.MINSIZEPASSWORDERROR, "");
        }
    }

    @Override
    protected void applyInputFilters() {
        // Same filter as the base class: an inserted chunk stays only if it is made entirely of
        // ASCII letters, digits and spaces.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            if (source.equals("")) {
                return source;
            } else {
                return source.toString().matches("[a-zA-Z 0-9]+") ? source : "";
            }
        };
        // setFilters replaces any filters the layout defined on these fields.
        InputFilter[] filters = {filter};
        currentPasswordField.setFilters(filters);
        newPasswordField.setFilters(filters);
        newPasswordAgainField.setFilters(filters);
    }
}
