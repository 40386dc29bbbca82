/*
 * Calls the fragment relies on: the user name to display, submitting a change, and saving the new
 * password after success.
 */
package com.evrozo.mobileiq.view.changepassword;

import app.nav.Presenter;

public interface ChangeCompanyPasswordPresenter extends Presenter<ChangeCompanyPasswordView> {

    String getUserName();

    void rememberPassword(String password);

    void submitPasswordChange(String oldPassword, String newPassword, String reNewPassword);
}
