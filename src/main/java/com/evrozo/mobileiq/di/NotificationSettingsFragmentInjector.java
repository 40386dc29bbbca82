/*
 * Fills the injected members of a NotificationSettingsFragment; its nested Builder, an
 * AndroidInjector.Factory, creates that injector for a given instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.settings.notification.NotificationSettingsFragment;

/**
 * This is used to inject members.
 */
public interface NotificationSettingsFragmentInjector extends dagger.android.AndroidInjector<NotificationSettingsFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<NotificationSettingsFragment> {

    }
}
