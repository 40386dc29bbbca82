/*
 * Injects members into a LicenseUpdateFragment; its Builder is the AndroidInjector.Factory that
 * creates the injector per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.license.LicenseUpdateFragment;

/**
 * This is used to inject members.
 */
public interface LicenseUpdateFragmentInjector extends dagger.android.AndroidInjector<LicenseUpdateFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<LicenseUpdateFragment> {

    }
}
