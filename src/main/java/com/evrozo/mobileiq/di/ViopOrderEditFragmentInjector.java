package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.order.edit.ViopOrderEditFragment;

/**
 * This is used to inject members.
 */
public interface ViopOrderEditFragmentInjector extends i.b.b<ViopOrderEditFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<ViopOrderEditFragment> {

    }
}
