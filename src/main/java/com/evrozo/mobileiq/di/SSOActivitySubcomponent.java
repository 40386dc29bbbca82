/*
 * Typed injector for SSOActivity, with a nested Builder acting as its AndroidInjector factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.sso.SSOActivity;

public interface SSOActivitySubcomponent extends dagger.android.AndroidInjector<SSOActivity> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<SSOActivity> {
    }
}
