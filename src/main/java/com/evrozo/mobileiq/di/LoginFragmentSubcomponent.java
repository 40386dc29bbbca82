/*
 * Typed injector for the login package's LoginFragment, with a nested Builder as factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.login.LoginFragment;

public interface LoginFragmentSubcomponent extends dagger.android.AndroidInjector<LoginFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<LoginFragment> {
    }
}
