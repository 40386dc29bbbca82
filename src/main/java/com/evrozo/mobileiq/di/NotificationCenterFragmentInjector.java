/*
 * Injects members into a NotificationCenterFragment; the nested Builder, an
 * AndroidInjector.Factory, creates this injector for a given instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.notification2.NotificationCenterFragment;

/**
 * This is used to inject members.
 */
public interface NotificationCenterFragmentInjector extends dagger.android.AndroidInjector<NotificationCenterFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<NotificationCenterFragment> {

    }
}
