package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.alarm.AddNewsAlarmFragment;

public interface AddNewsAlarmFragmentSubcomponent extends i.b.b<AddNewsAlarmFragment> {
    public interface Builder extends i.b.b.a_2<AddNewsAlarmFragment> {
    }
}
