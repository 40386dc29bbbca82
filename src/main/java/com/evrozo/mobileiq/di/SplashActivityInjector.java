package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.splash.SplashActivity;

/**
 * This is used to inject members.
 */
public interface SplashActivityInjector extends i.b.b<SplashActivity> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<SplashActivity> {

    }
}
