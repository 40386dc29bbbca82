/*
 * Presenter contract for the login screen. LoginFragment attaches itself, calls checkBiometric and
 * then loadSavedCredentials, and forwards pauses, checkbox state, button taps and login
 * submissions.
 */
package com.evrozo.mobileiq.view.login2;

import android.content.Context;

import app.nav.Presenter;

public interface LoginPresenter extends Presenter<LoginView> {

    void loadSavedCredentials();
    void checkBiometric(Context context);

    void onViewPaused();
    void applyCheckboxState(boolean rememberMe, boolean biometricCheck, Context context);
    void onDelayedButtonClicked();

    void login(
        String userName,
        String password,
        boolean rememberMe,
        boolean biometricChecked
    );
}
