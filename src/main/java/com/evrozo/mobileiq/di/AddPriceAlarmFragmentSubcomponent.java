/*
 * Typed injector for AddPriceAlarmFragment, with a nested Builder serving as its AndroidInjector
 * factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.alarm.AddPriceAlarmFragment;

public interface AddPriceAlarmFragmentSubcomponent extends dagger.android.AndroidInjector<AddPriceAlarmFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<AddPriceAlarmFragment> {
    }
}
