/*
 * Fills the injected members of a WarrantCalculatorResultFragment; its nested Builder, an
 * AndroidInjector.Factory, creates that injector for a given instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.warrant.WarrantCalculatorResultFragment;

/**
 * This is used to inject members.
 */
public interface WarrantCalculatorResultFragmentInjector extends dagger.android.AndroidInjector<WarrantCalculatorResultFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<WarrantCalculatorResultFragment> {

    }
}
