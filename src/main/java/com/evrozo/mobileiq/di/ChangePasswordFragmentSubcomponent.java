/*
 * Typed injector for ChangePasswordFragment, whose nested Builder is the AndroidInjector factory
 * that creates it.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.changepassword.ChangePasswordFragment;

public interface ChangePasswordFragmentSubcomponent extends dagger.android.AndroidInjector<ChangePasswordFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<ChangePasswordFragment> {
    }
}
