/*
 * Member injector for NotificationListFragment; the nested Builder is the AndroidInjector.Factory
 * that creates the injector for each instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.notification.list.NotificationListFragment;

/**
 * This is used to inject members.
 */
public interface NotificationListFragmentInjector extends dagger.android.AndroidInjector<NotificationListFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<NotificationListFragment> {

    }
}
