package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.parkorder.ParkOrderListFragment;

/**
 * This is used to inject members.
 */
public interface ParkOrderListFragmentInjector extends i.b.b<ParkOrderListFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<ParkOrderListFragment> {

    }
}
