/*
 * Injects members into a SettingsScreenProvider; its Builder is the AndroidInjector.Factory that
 * creates the injector per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.settings.SettingsScreenProvider;

/**
 * This is used to inject members.
 */
public interface SettingsScreenProviderInjector extends dagger.android.AndroidInjector<SettingsScreenProvider> {

    interface Builder extends dagger.android.AndroidInjector.Factory<SettingsScreenProvider> {

    }
}
