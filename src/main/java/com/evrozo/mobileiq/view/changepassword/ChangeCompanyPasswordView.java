/*
 * Callbacks the presenter makes into the screen: loader toggling, typed errors and the success
 * message dialog.
 */
package com.evrozo.mobileiq.view.changepassword;

import app.nav.View2;

public interface ChangeCompanyPasswordView extends View2 {

    void showMessageDialog(String account, String message);

    void hideLoader();

    void showLoader();

    void showError(PasswordErrorType errorType, String message);
}
