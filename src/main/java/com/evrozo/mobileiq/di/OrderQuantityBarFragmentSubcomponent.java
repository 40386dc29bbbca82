/*
 * Typed injector for OrderQuantityBarFragment, whose nested Builder is the AndroidInjector factory
 * that creates it.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.settings.OrderQuantityBarFragment;

public interface OrderQuantityBarFragmentSubcomponent extends dagger.android.AndroidInjector<OrderQuantityBarFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<OrderQuantityBarFragment> {
    }
}
