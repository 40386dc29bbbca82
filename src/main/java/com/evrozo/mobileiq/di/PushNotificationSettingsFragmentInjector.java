/*
 * Fills the injected members of a PushNotificationSettingsFragment; its nested Builder, an
 * AndroidInjector.Factory, creates that injector for a given instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.settings.PushNotificationSettingsFragment;

/**
 * This is used to inject members.
 */
public interface PushNotificationSettingsFragmentInjector extends dagger.android.AndroidInjector<PushNotificationSettingsFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<PushNotificationSettingsFragment> {

    }
}
