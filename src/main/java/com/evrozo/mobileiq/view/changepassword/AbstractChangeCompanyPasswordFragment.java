/*
 * Base screen for changing a password. It binds three password fields, a user name label, a loader
 * and two buttons from the layout. It hands the trimmed field text to an injected presenter, and
 * it shows the presenter's loader and error callbacks on the UI thread. The presenter must be
 * injected before the view is created: onFragmentViewCreated attaches this fragment to it and
 * reads the user name, and onDestroyView detaches it again. Subclasses supply the success dialog
 * and may override submitChange and applyInputFilters.
 */
package com.evrozo.mobileiq.view.changepassword;

import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.format.KeyboardHelper;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.ui.DialogUtils;

public abstract class AbstractChangeCompanyPasswordFragment extends BaseChildFragment
        implements ChangeCompanyPasswordView {

    private MtxTextView changePasswordButton;

    private MtxTextView cancelButton;

    /**
     * The members injector in this package assigns this field, which is possible because it is
     * package-private. It is read in onFragmentViewCreated, submitChange and onDestroyView, so it
     * must be non-null before the view is created.
     */
    ChangeCompanyPasswordPresenter presenter;

    private MtxLoaderView loaderView;

    /**
     * Protected, and ChangePasswordFragment reads these three fields directly to run its own
     * checks before submitting.
     */
    protected EditText currentPasswordField;

    protected EditText newPasswordField;

    protected EditText newPasswordAgainField;

    private MtxTextView userNameView;

    private void closeActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void hideLoaderView() {
        loaderView.hide();
    }

    private void onCancelClicked(View view) {
        closeActivity();
    }

    private void onChangeClicked(View view) {
        submitChange();
    }

    /**
     * Only the Done action submits. Returning true consumes that action, and returning false
     * leaves any other action to the framework's default handling.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitChange();
            return true;
        } else {
            return false;
        }
    }

    private void showErrorDialog(String message) {
        DialogUtils.showErrorDialog(getContext(), message, (dialog, which) -> dialog.dismiss());
    }

    private void showLoaderView() {
        loaderView.show();
    }

    /**
     * Only the repeat field submits from the keyboard, because the other two fields get no editor
     * listener here.
     */
    private void setupEditorActions() {
        newPasswordAgainField.setOnEditorActionListener(this::onEditorAction);
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter before the view is torn down. BasePasswordPresenter checks
        // getView() for null before each callback.
        presenter.detach();
        super.onDestroyView();
    }

    /**
     * Default submit path. Trimming means the leading and trailing spaces that the filter allows
     * never count, so " abc " reaches the presenter as "abc". All validation is left to the
     * presenter.
     */
    protected void submitChange() {
        KeyboardHelper.hideKeyboard(getActivity());
        presenter.submitPasswordChange(
                currentPasswordField.getText().toString().trim(),
                newPasswordField.getText().toString().trim(),
                newPasswordAgainField.getText().toString().trim()
        );
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.change_company_password_fragment;
    }

    protected void applyInputFilters() {
        // An inserted chunk stays only if every character is an ASCII letter, digit or space.
        // Otherwise the whole chunk is replaced by nothing, so pasting "ab-c" inserts nothing
        // rather than "abc". An empty source comes back empty on either branch, so deletions are
        // unaffected.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            if (source.equals("")) {
                return source;
            } else {
                return source.toString().matches("[a-zA-Z 0-9]+") ? source : "";
            }
        };
        // One array is shared by all three fields, and setFilters replaces any filters the layout
        // defined on them.
        InputFilter[] filters = {filter};
        currentPasswordField.setFilters(filters);
        newPasswordField.setFilters(filters);
        newPasswordAgainField.setFilters(filters);
    }

    @Override
    public void hideLoader() {
        // runOnUiThread lets the presenter call this from any thread. When the fragment has no
        // activity, the call is dropped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::hideLoaderView);
        }
    }

    @Override
    public void showLoader() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::showLoaderView);
        }
    }

    @Override
    public String getSubtitle() {
        return this
                .getString(R.string.change_company_password_title);
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        loaderView = view.findViewById(R.id.changeCompanyPasswordFragment_loaderView);
        currentPasswordField = view.findViewById(R.id.etCurrentPassword);
        newPasswordField = view.findViewById(R.id.etNewPassword);
        newPasswordAgainField = view.findViewById(R.id.etNewPasswordAgain);
        userNameView = view.findViewById(R.id.tv_user_name);
        changePasswordButton = view.findViewById(R.id.changeCompanyPasswordFragment_textView_changePassword);
        cancelButton = view.findViewById(R.id.changeCompanyPasswordFragment_textView_cancel);
        cancelButton.setOnClickListener(this::onCancelClicked);
        changePasswordButton.setOnClickListener(this::onChangeClicked);
        // Attach happens after the click listeners are set and before the user name is read from
        // the presenter. A presenter that was never injected fails here with a
        // NullPointerException.
        presenter.attachView(this);
        applyInputFilters();
        userNameView.setText(presenter.getUserName());
        setupEditorActions();
    }

    @Override
    public void showError(PasswordErrorType errorType, String message) {
        // Each named type replaces the incoming message with a localized string, so the
        // presenter's empty message is ignored for those types. OTHERERROR falls to the default
        // branch and shows the message as given, for example the exception text from a failed
        // login.
        switch (errorType) {
            case EMPTYPASSWORD:
                message = getString(R.string.change_company_empty_password);
                break;
            case EMPTYNEWPASSWORD:
                message = getString(R.string.change_company_empty_new_password);
                break;
            case EMPTYNEWPASSWORDAGAIN:
                message = getString(R.string.change_company_empty_new_password_again);
                break;
            case WRONGPASSWORD:
                message = getString(R.string.change_company_wrong_password);
                break;
            case MISSMATCHPASSWORD:
                message = getString(R.string.change_company_mismatch_passwords);
                break;
            case MINSIZEPASSWORDERROR:
                message = getString(R.string.passwordLengthWarning);
                break;
            case SAMEPASSWORDERROR:
                message = getString(R.string.passwordSameWarning);
                break;
            default:
                break;
        }
        if (getActivity() != null) {
            // Copied into a local because message is reassigned above, and the lambda can only
            // capture effectively final variables.
            String finalMessage = message;
            getActivity().runOnUiThread(() -> showErrorDialog(finalMessage));
        }
    }
}
