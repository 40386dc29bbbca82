/*
 * Typed injector for CollectiveOrderFragment, whose nested Builder is the AndroidInjector factory
 * that creates it.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.collectiveorder.CollectiveOrderFragment;

public interface CollectiveOrderFragmentSubcomponent extends dagger.android.AndroidInjector<CollectiveOrderFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<CollectiveOrderFragment> {
    }
}
