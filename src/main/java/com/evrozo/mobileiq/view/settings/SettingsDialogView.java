package com.evrozo.mobileiq.view.settings;

import app.nav.View2;

/**
 * The order-quantity-bar settings screen: the loader, the nine preset amounts (three for share
 * amounts, three for share quantities, three for VIOP quantities) and the on/off option.
 */
public interface SettingsDialogView extends View2 {
    void showLoader();

    void hideLoader();

    void showTitle(String titleAmount);

    void showSubtitle(String subtitleAmount);

    void showWarning(String warningAmount);

    void showAgreement(String valueAmount);

    void showDescription(String descriptionAmount);

    void setOptionEnabled(Boolean checked);

    void showNotification(String notificationAmount);

    void showInfo(String infoAmount);

    void showMessage(String messageAmount);

    void showAlert(String alertAmount);
}
