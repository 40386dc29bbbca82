package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.settings.PushNotificationSettingsFragment;

/**
 * This is used to inject members.
 */
public interface PushNotificationSettingsFragmentInjector extends i.b.b<PushNotificationSettingsFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<PushNotificationSettingsFragment> {

    }
}
