package com.evrozo.mobileiq.view.settings;

import app.nav.Presenter;

/**
 * Loads and saves the order-quantity-bar presets for {@link SettingsDialogView}.
 */
public interface SettingsDialogPresenter extends Presenter<SettingsDialogView> {
    void setOptionEnabled(Boolean value);

    void confirmSettings();

    void showSettingsText(String agreement, String message, String alert, String description, String info, String subtitle, String notification, String warning, String title);
}
