package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.prime.event.PrimeEventContainerFragment;

/**
 * This is used to inject members.
 */
public interface PrimeEventContainerFragmentInjector extends i.b.b<PrimeEventContainerFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<PrimeEventContainerFragment> {

    }
}
