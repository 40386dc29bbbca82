/*
 * Typed injector for AddNewsAlarmFragment, with a nested Builder serving as its AndroidInjector
 * factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.alarm.AddNewsAlarmFragment;

public interface AddNewsAlarmFragmentSubcomponent extends dagger.android.AndroidInjector<AddNewsAlarmFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<AddNewsAlarmFragment> {
    }
}
