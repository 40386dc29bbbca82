/*
 * Member injector for ViopOrderFragment; its Builder is the AndroidInjector.Factory that creates
 * it per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.order.ViopOrderFragment;

/**
 * This is used to inject members.
 */
public interface ViopOrderFragmentInjector extends dagger.android.AndroidInjector<ViopOrderFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<ViopOrderFragment> {

    }
}
