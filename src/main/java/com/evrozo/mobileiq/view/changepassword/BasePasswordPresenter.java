/*
 * Validates a password-change request and runs it through the login manager. submitPasswordChange
 * checks for empty fields, compares the old password with a value from the bridge session and
 * checks that the two new entries match. changePassword then shows the loader and calls
 * loginWithBridgeType. Subclasses pick the login type and the two transforms, and on success
 * rememberPassword receives the transformed new password. Every view call is guarded by a
 * getView() null check, so results arriving after detach are dropped.
 */
package com.evrozo.mobileiq.view.changepassword;

import com.belmenex.bridgemodule.models.LoginType;

import app.bridge.BridgeSession;
import app.nav.BasePresenter;
import app.task.ResultException;
import app.auth.session.LoginManager;

import java.util.Objects;

public abstract class BasePasswordPresenter extends BasePresenter<ChangeCompanyPasswordView>
        implements ChangeCompanyPasswordPresenter {
    private LoginManager passwordInteractor;

    BasePasswordPresenter(LoginManager interactor) {
        this.passwordInteractor = interactor;
    }

    @Override
    protected void onViewAttached2() {
       // Nothing to do here
    }

    protected abstract LoginType getLoginType();

    private void changePassword(String pass, String newPass) {
        if (getView() == null) return;
        if (!pass.isEmpty() && !newPass.isEmpty()) {
            getView().showLoader();
            final String loginPassword = transformPassword(newPass);
            // The old password, passed through transformUserName, goes as the first argument of
            // loginWithBridgeType, and the transformed new password goes as the second.
            final String userName = transformUserName(pass);
            passwordInteractor.loginWithBridgeType(userName, loginPassword, getLoginType(),
                    new LoginManager.LoginCallback() {
                        @Override
                        public void onSuccess(String msg) {
                            if (getView() != null) {
                                getView().hideLoader();
                                // Stores the transformed new password, not the raw entry. The
                                // success dialog gets the old password as its account argument.
                                rememberPassword(loginPassword);
                                getView().showMessageDialog(pass, msg);
                            }
                        }

                        @Override
                        public void onError(ResultException e) {
                            if (getView() != null) {
                                getView().hideLoader();
                                // Login failures become OTHERERROR, so the view shows the
                                // exception message unchanged.
                                getView().showError(PasswordErrorType.OTHERERROR, e.getMessage());
                            }
                        }
                    });
        }
    }

    protected abstract String transformPassword(String pass);

    protected abstract String transformUserName(String pass);

    @Override
    protected void onViewDetached2() {
       // Nothing to do here
    }

    private void dispatchError(PasswordErrorType errorType, String message) {
        if (getView() != null) {
            getView().showError(errorType, message);
        }
    }

    private String getStoredPassword(LoginType loginType) {
        // KURUM compares against the session's customer name, and any other login type compares
        // against the market session id.
        if (loginType.equals(LoginType.KURUM)) {
            return BridgeSession.getInstance().getCustomerName();
        } else {
            return BridgeSession.getInstance().getMarketSessionId();
        }
    }

    @Override
    public void submitPasswordChange(String oldPassword, String newPassword, String reNewPassword) {
        // Checks run in a fixed order and stop at the first failure: empty old, empty new, empty
        // repeat, old mismatch, then new versus repeat. For example, old "a", new "" and repeat ""
        // reports only EMPTYNEWPASSWORD. A null argument does not equal "" and so is not treated
        // as empty.
        if (Objects.equals(oldPassword, "")) {
            dispatchError(PasswordErrorType.EMPTYPASSWORD, "");
        } else if (Objects.equals(newPassword, "")) {
            dispatchError(PasswordErrorType.EMPTYNEWPASSWORD, "");
        } else if (Objects.equals(reNewPassword, "")) {
            dispatchError(PasswordErrorType.EMPTYNEWPASSWORDAGAIN, "");
        } else {
            if (Objects.equals(oldPassword, getStoredPassword(getLoginType()))) {
                if (Objects.equals(newPassword, reNewPassword)) {
                    changePassword(oldPassword, newPassword);
                } else {
                    dispatchError(PasswordErrorType.MISSMATCHPASSWORD, "");
                }
            } else {
                dispatchError(PasswordErrorType.WRONGPASSWORD, "");
            }
        }
    }
}
