/*
 * Member injector for SecureTradeMenuFragment; the nested Builder is the AndroidInjector.Factory
 * creating it for each instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.trademenu.SecureTradeMenuFragment;

/**
 * This is used to inject members.
 */
public interface SecureTradeMenuFragmentInjector extends dagger.android.AndroidInjector<SecureTradeMenuFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<SecureTradeMenuFragment> {

    }
}
