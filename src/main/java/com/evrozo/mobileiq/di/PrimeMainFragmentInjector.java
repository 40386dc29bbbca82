/*
 * Member injector for PrimeMainFragment; its Builder is the AndroidInjector.Factory that creates
 * it per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.prime.PrimeMainFragment;

/**
 * This is used to inject members.
 */
public interface PrimeMainFragmentInjector extends dagger.android.AndroidInjector<PrimeMainFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<PrimeMainFragment> {

    }
}
