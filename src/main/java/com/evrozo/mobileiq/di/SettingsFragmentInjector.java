package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.settings.SettingsFragment;

/**
 * This is used to inject members.
 */
public interface SettingsFragmentInjector extends i.b.b<SettingsFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<SettingsFragment> {

    }
}
