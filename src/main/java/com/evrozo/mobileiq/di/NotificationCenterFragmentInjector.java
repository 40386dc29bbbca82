package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.notification2.NotificationCenterFragment;

/**
 * This is used to inject members.
 */
public interface NotificationCenterFragmentInjector extends i.b.b<NotificationCenterFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<NotificationCenterFragment> {

    }
}
