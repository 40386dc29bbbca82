/*
 * Injects members into a SecurityChildActivity; its Builder is the AndroidInjector.Factory that
 * creates the injector per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.security.SecurityChildActivity;

/**
 * This is used to inject members.
 */
public interface SecurityChildActivityInjector extends dagger.android.AndroidInjector<SecurityChildActivity> {

    interface Builder extends dagger.android.AndroidInjector.Factory<SecurityChildActivity> {

    }
}
