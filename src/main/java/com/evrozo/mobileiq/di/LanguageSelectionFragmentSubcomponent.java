/*
 * Typed injector for LanguageSelectionFragment, whose nested Builder is the AndroidInjector
 * factory that creates it.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.language.LanguageSelectionFragment;

public interface LanguageSelectionFragmentSubcomponent extends dagger.android.AndroidInjector<LanguageSelectionFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<LanguageSelectionFragment> {
    }
}
