package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.notification.IQNotificationActivity;

public interface IQNotificationActivitySubcomponent extends i.b.b<IQNotificationActivity> {
    public interface Builder extends i.b.b.a_2<IQNotificationActivity> {
    }
}
