package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.prime.event.PrimeEventBusinessFragmentImpl;

/**
 * This is used to inject members.
 */
public interface PrimeEventBusinessFragmentInjector extends i.b.b<PrimeEventBusinessFragmentImpl> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<PrimeEventBusinessFragmentImpl> {

    }
}
