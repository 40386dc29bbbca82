package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.order.ViopOrderFragment;

/**
 * This is used to inject members.
 */
public interface ViopOrderFragmentInjector extends i.b.b<ViopOrderFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<ViopOrderFragment> {

    }
}
