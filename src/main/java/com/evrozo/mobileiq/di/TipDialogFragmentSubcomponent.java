/*
 * Typed injector for TipDialogFragment, with a nested Builder serving as its AndroidInjector
 * factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.tips.TipDialogFragment;

public interface TipDialogFragmentSubcomponent extends dagger.android.AndroidInjector<TipDialogFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<TipDialogFragment> {
    }
}
