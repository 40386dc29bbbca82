/*
 * Member injector for PrimeEventContainerFragment; the nested Builder is the
 * AndroidInjector.Factory that creates the injector for each instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.prime.event.PrimeEventContainerFragment;

/**
 * This is used to inject members.
 */
public interface PrimeEventContainerFragmentInjector extends dagger.android.AndroidInjector<PrimeEventContainerFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<PrimeEventContainerFragment> {

    }
}
