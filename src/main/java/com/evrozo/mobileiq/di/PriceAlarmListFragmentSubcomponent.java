/*
 * Typed injector for PriceAlarmListFragment, whose nested Builder is the AndroidInjector factory
 * that creates it.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.alarm.PriceAlarmListFragment;

public interface PriceAlarmListFragmentSubcomponent extends dagger.android.AndroidInjector<PriceAlarmListFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<PriceAlarmListFragment> {
    }
}
