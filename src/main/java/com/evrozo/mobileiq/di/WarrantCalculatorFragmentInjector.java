/*
 * Injects members into a WarrantCalculatorFragment; the nested Builder, an
 * AndroidInjector.Factory, creates this injector for a given instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.warrant.WarrantCalculatorFragment;

/**
 * This is used to inject members.
 */
public interface WarrantCalculatorFragmentInjector extends dagger.android.AndroidInjector<WarrantCalculatorFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<WarrantCalculatorFragment> {

    }
}
