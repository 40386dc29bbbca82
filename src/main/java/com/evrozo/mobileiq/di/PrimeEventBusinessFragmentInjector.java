/*
 * Fills the injected members of a PrimeEventBusinessFragmentImpl; its nested Builder, an
 * AndroidInjector.Factory, creates that injector for a given instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.prime.event.PrimeEventBusinessFragmentImpl;

/**
 * This is used to inject members.
 */
public interface PrimeEventBusinessFragmentInjector extends dagger.android.AndroidInjector<PrimeEventBusinessFragmentImpl> {

    interface Builder extends dagger.android.AndroidInjector.Factory<PrimeEventBusinessFragmentImpl> {

    }
}
