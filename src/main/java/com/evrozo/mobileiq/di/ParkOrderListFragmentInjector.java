/*
 * Injects members into a ParkOrderListFragment; its Builder is the AndroidInjector.Factory that
 * creates the injector per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.parkorder.ParkOrderListFragment;

/**
 * This is used to inject members.
 */
public interface ParkOrderListFragmentInjector extends dagger.android.AndroidInjector<ParkOrderListFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<ParkOrderListFragment> {

    }
}
