package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.alarm.AddPriceAlarmFragment;

public interface AddPriceAlarmFragmentSubcomponent extends i.b.b<AddPriceAlarmFragment> {
    public interface Builder extends i.b.b.a_2<AddPriceAlarmFragment> {
    }
}
