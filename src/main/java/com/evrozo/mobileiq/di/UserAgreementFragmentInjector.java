/*
 * Injects members into a UserAgreementFragment; its Builder is the AndroidInjector.Factory that
 * creates the injector per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.agreement.UserAgreementFragment;

/**
 * This is used to inject members.
 */
public interface UserAgreementFragmentInjector extends dagger.android.AndroidInjector<UserAgreementFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<UserAgreementFragment> {

    }
}
