package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.prime.PrimeMainFragment;

/**
 * This is used to inject members.
 */
public interface PrimeMainFragmentInjector extends i.b.b<PrimeMainFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<PrimeMainFragment> {

    }
}
