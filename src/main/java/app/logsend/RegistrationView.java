/*
 * View contract the presenter uses to show loader, success, error and toast feedback, and to hand
 * off intents.
 */
package app.logsend;

import android.content.Intent;

import app.nav.View2;

public interface RegistrationView extends View2 {

    void showSuccessMessage(String message);

    void showToast(String message);

    void onViewReady();

    void hideLoader();

    void showErrorMessage(String message);

    void showLoader();

    void startIntent(Intent intent);

}
