package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.currencyconverter.MCCBusinessFragmentImp;

/**
 * This is used to inject members.
 */
public interface MCCBusinessFragmentInjector extends i.b.b<MCCBusinessFragmentImp> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<MCCBusinessFragmentImp> {

    }
}
