package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.warrant.WarrantCalculatorFragment;

/**
 * This is used to inject members.
 */
public interface WarrantCalculatorFragmentInjector extends i.b.b<WarrantCalculatorFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<WarrantCalculatorFragment> {

    }
}
