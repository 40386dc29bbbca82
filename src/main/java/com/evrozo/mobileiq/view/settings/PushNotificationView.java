/*
 * Callbacks the push notification presenter drives: loader toggles, errors, the saved signal, and
 * the order checkbox state.
 */
package com.evrozo.mobileiq.view.settings;

import app.nav.View2;
import app.task.ResultException;

public interface PushNotificationView extends View2 {


    void showError(ResultException e);

    void hideLoader();


    void onSaved();


    void showLoader();

    void setOrderChecked(boolean isChecked);
}
