package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.warrant.WarrantCalculatorResultFragment;

/**
 * This is used to inject members.
 */
public interface WarrantCalculatorResultFragmentInjector extends i.b.b<WarrantCalculatorResultFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<WarrantCalculatorResultFragment> {

    }
}
