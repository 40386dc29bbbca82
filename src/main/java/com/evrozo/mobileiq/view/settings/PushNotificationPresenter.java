/*
 * Presenter contract for the push notification screen: load the stored order flag, and save a new
 * one.
 */
package com.evrozo.mobileiq.view.settings;

import app.nav.Presenter;

public interface PushNotificationPresenter extends Presenter<PushNotificationView> {


    void loadSettings();

    void saveSettings(boolean isChecked);

}
