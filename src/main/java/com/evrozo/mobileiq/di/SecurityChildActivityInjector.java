package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.security.SecurityChildActivity;

/**
 * This is used to inject members.
 */
public interface SecurityChildActivityInjector extends i.b.b<SecurityChildActivity> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<SecurityChildActivity> {

    }
}
