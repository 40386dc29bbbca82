package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.login.LoginFragment;

/**
 * Targets the LoginFragment in view.login, not the one in view.login2.
 */
public interface LoginFragmentSubcomponent extends i.b.b<LoginFragment> {
    public interface Builder extends i.b.b.a_2<LoginFragment> {
    }
}
