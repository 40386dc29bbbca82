package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.verification.SmsVerificationFragment;

/**
 * This is used to inject members.
 */
public interface SmsVerificationFragmentInjector extends i.b.b<SmsVerificationFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<SmsVerificationFragment> {

    }
}
