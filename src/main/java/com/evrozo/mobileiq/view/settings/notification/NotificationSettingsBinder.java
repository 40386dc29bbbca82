package com.evrozo.mobileiq.view.settings.notification;

/*
* Sets the presenter on the fragment.
* */
public final class NotificationSettingsBinder {

    /**
     * Must run before onFragmentViewCreated, which calls presenter.inflate2.
     */
    public static void injectPresenter(NotificationSettingsFragment target, NotificationSettingsPresenter p) {
        target.presenter = p;
    }
}
