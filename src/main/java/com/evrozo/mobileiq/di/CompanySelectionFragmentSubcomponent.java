/*
 * Typed injector for the login package's CompanySelectionFragment, with a nested Builder as its
 * AndroidInjector factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.login.CompanySelectionFragment;

public interface CompanySelectionFragmentSubcomponent extends dagger.android.AndroidInjector<CompanySelectionFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<CompanySelectionFragment> {
    }
}
