/*
 * Injects members into an RCBusinessFragmentImp; the nested Builder is the AndroidInjector.Factory
 * that creates this injector for each instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.returncomparison.businessImp.RCBusinessFragmentImp;

/**
 * This is used to inject members.
 */
public interface RCBusinessFragmentInjector extends dagger.android.AndroidInjector<RCBusinessFragmentImp> {

    interface Builder extends dagger.android.AndroidInjector.Factory<RCBusinessFragmentImp> {

    }
}
