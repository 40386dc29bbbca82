package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.alarm.NewsAlarmListFragment;

public interface NewsAlarmListFragmentSubcomponent extends i.b.b<NewsAlarmListFragment> {
    public interface Builder extends i.b.b.a_2<NewsAlarmListFragment> {
    }
}
