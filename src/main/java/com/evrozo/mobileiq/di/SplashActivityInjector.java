package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.splash.SplashActivity;

/**
 * This is used to inject members.
 */
public interface SplashActivityInjector extends dagger.android.AndroidInjector<SplashActivity> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends dagger.android.AndroidInjector.Factory<SplashActivity> {

    }
}
