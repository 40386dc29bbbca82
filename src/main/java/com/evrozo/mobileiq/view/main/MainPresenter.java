/*
 * Presenter contract for the main screen, adding menu selection, voice text, pending order,
 * settings, login check and stop calls to the generic Presenter.
 */
package com.evrozo.mobileiq.view.main;

import app.nav.Presenter;

public interface MainPresenter<VC extends MainView> extends Presenter<VC>
{
    void onMenuItemSelected(SideMenuAdapter.MenuItem2.MenuType menuItem);

    void onVoiceText(String voiceCommand);

    void executePendingOrder();

    void clearPendingOrder();

    void updateSettingsView();

    void checkLoginAndProceed();

    void onStop();
}
