/*
 * Typed injector for LoginEntryFragment, with a nested Builder serving as its AndroidInjector
 * factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.login.LoginEntryFragment;

public interface LoginEntryFragmentSubcomponent extends dagger.android.AndroidInjector<LoginEntryFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<LoginEntryFragment> {
    }
}
