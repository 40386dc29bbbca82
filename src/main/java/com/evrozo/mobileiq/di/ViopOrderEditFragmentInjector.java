/*
 * Member injector for ViopOrderEditFragment; the nested Builder is the AndroidInjector.Factory
 * creating it for each instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.order.edit.ViopOrderEditFragment;

/**
 * This is used to inject members.
 */
public interface ViopOrderEditFragmentInjector extends dagger.android.AndroidInjector<ViopOrderEditFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<ViopOrderEditFragment> {

    }
}
