package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.license.LicenseUpdateFragment;

/**
 * This is used to inject members.
 */
public interface LicenseUpdateFragmentInjector extends i.b.b<LicenseUpdateFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<LicenseUpdateFragment> {

    }
}
