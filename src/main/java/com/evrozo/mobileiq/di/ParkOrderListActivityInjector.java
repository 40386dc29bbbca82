package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.parkorder.ParkOrderListActivity;

/**
 * This is used to inject members.
 */
public interface ParkOrderListActivityInjector extends i.b.b<ParkOrderListActivity> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<ParkOrderListActivity> {

    }
}
