/*
 * Callbacks a presenter uses to drive the login screen: toggle the biometric and remember-me
 * controls, fill credentials, show toasts, dialogs and the loader, and navigate onward.
 * getBiometricTitle is the only member that returns a value; every other member is a void command.
 */
package com.evrozo.mobileiq.view.login2;

import app.nav.View2;
import app.task.ResultException;

public interface LoginView extends View2 {


    void showBiometricLoginError();

    /**
     * Arguments come in this order: biometric state, remember-me state, then the saved user name.
     */
    void setCredentialsState(Boolean biometricChecked, Boolean rememberMeChecked, String savedUser);

    void setFingerprintIconVisible(Boolean visible);

    void showToast(CharSequence text);

    void showFingerprintNotDetected();

    void setBiometricCheckVisible(Boolean checkVisible);

    void fillCredentials(String user, String password);

    void showErrorDialog(ResultException e);

    void navigateToBanner();

    String getBiometricTitle();

    void showFingerprintSettingsDialog();

    void hideLoader();

    void showTouchSensorPrompt();

    void navigateToHome();

    void showLoader();


    void showFingerprintNotGranted();
}
