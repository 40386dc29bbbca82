/*
 * Member injector for MCCBusinessFragmentImp; the nested Builder is the AndroidInjector.Factory
 * creating the injector from a given instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.currencyconverter.MCCBusinessFragmentImp;

/**
 * This is used to inject members.
 */
public interface MCCBusinessFragmentInjector extends dagger.android.AndroidInjector<MCCBusinessFragmentImp> {

    interface Builder extends dagger.android.AndroidInjector.Factory<MCCBusinessFragmentImp> {

    }
}
