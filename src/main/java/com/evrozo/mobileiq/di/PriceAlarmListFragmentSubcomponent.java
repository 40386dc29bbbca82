package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.alarm.PriceAlarmListFragment;

public interface PriceAlarmListFragmentSubcomponent extends i.b.b<PriceAlarmListFragment> {
    public interface Builder extends i.b.b.a_2<PriceAlarmListFragment> {
    }
}
