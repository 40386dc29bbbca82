/*
 * Callbacks a splash presenter uses to drive its screen: navigation to the agreement, language,
 * login and banner screens, error and update dialogs, the root warning, and the connection result.
 */
package com.evrozo.mobileiq.view.splash;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import app.task.ResultException;
import app.nav.View2;

public interface SplashView extends View2
{
    boolean isDebuggable();

    void openAgreement();

    void showUpdateRequired(String updateUrl);

    void showError(ResultException exception);

    void openBanner();

    void startAppInit(SelectedLanguageProperty.Language selectedLanguage);

    void onConnectionChecked(boolean isOnline);

    void openRequiredScreen();

    void onInitCompleted();

    void openLoginScreen();

    void showRootWarning();
}
