package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.returncomparison.businessImp.RCBusinessFragmentImp;

/**
 * This is used to inject members.
 */
public interface RCBusinessFragmentInjector extends i.b.b<RCBusinessFragmentImp> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<RCBusinessFragmentImp> {

    }
}
