/*
 * Member injector for ParkOrderListActivity; the nested Builder is the AndroidInjector.Factory
 * creating it for each instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.parkorder.ParkOrderListActivity;

/**
 * This is used to inject members.
 */
public interface ParkOrderListActivityInjector extends dagger.android.AndroidInjector<ParkOrderListActivity> {

    interface Builder extends dagger.android.AndroidInjector.Factory<ParkOrderListActivity> {

    }
}
