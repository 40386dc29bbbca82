/*
 * Injects members into a PrimeDetailFragment; its Builder is the AndroidInjector.Factory that
 * creates the injector per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.prime.PrimeDetailFragment;

/**
 * This is used to inject members.
 */
public interface PrimeDetailFragmentInjector extends dagger.android.AndroidInjector<PrimeDetailFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<PrimeDetailFragment> {

    }
}
