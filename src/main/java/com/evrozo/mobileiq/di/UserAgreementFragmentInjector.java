package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.agreement.UserAgreementFragment;

/**
 * This is used to inject members.
 */
public interface UserAgreementFragmentInjector extends i.b.b<UserAgreementFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<UserAgreementFragment> {

    }
}
