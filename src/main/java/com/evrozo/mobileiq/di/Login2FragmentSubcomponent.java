/*
 * Typed injector for the login2 package's LoginFragment, with a nested Builder as factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.login2.LoginFragment;

public interface Login2FragmentSubcomponent extends dagger.android.AndroidInjector<LoginFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<LoginFragment> {
    }
}
