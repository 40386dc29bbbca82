/*
 * Typed injector for IQNotificationActivity, whose nested Builder is the AndroidInjector factory
 * that creates it.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.notification.IQNotificationActivity;

public interface IQNotificationActivitySubcomponent extends dagger.android.AndroidInjector<IQNotificationActivity> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<IQNotificationActivity> {
    }
}
