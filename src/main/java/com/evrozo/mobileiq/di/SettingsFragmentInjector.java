/*
 * Member injector for SettingsFragment; its Builder is the AndroidInjector.Factory that creates it
 * per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.settings.SettingsFragment;

/**
 * This is used to inject members.
 */
public interface SettingsFragmentInjector extends dagger.android.AndroidInjector<SettingsFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<SettingsFragment> {

    }
}
