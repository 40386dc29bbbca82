/*
 * Member injector for SmsVerificationFragment; the nested Builder, an AndroidInjector.Factory,
 * creates the injector for a given instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.verification.SmsVerificationFragment;

/**
 * This is used to inject members.
 */
public interface SmsVerificationFragmentInjector extends dagger.android.AndroidInjector<SmsVerificationFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<SmsVerificationFragment> {

    }
}
