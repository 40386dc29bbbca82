/*
 * Fills the injected members of an MCIBusinessFragmentImp; its nested Builder, an
 * AndroidInjector.Factory, creates that injector for a given instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.capitalincrease.businessImp.MCIBusinessFragmentImp;

/**
 * This is used to inject members.
 */
public interface MCIBusinessFragmentInjector extends dagger.android.AndroidInjector<MCIBusinessFragmentImp> {

    interface Builder extends dagger.android.AndroidInjector.Factory<MCIBusinessFragmentImp> {

    }
}
