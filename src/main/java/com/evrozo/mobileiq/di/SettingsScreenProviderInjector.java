package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.settings.SettingsScreenProvider;

/**
 * This is used to inject members.
 */
public interface SettingsScreenProviderInjector extends i.b.b<SettingsScreenProvider> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<SettingsScreenProvider> {

    }
}
