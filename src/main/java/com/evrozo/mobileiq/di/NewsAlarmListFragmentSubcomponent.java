/*
 * Typed injector for NewsAlarmListFragment, with a nested Builder serving as its AndroidInjector
 * factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.alarm.NewsAlarmListFragment;

public interface NewsAlarmListFragmentSubcomponent extends dagger.android.AndroidInjector<NewsAlarmListFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<NewsAlarmListFragment> {
    }
}
