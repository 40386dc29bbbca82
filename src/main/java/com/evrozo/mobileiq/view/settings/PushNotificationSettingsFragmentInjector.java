/*
 * Static setter that lets an injection component assign the fragment's package-private presenter
 * field.
 */
package com.evrozo.mobileiq.view.settings;

public final class PushNotificationSettingsFragmentInjector {

    public static void setPresenter(PushNotificationSettingsFragment instance, PushNotificationPresenter presenter) {
        instance.presenter = presenter;
    }
}
