/*
 * Injects members into a SymbolRelatedNewsFragment; the nested Builder, an
 * AndroidInjector.Factory, creates this injector for a given instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.news.SymbolRelatedNewsFragment;

/**
 * This is used to inject members.
 */
public interface SymbolRelatedNewsFragmentInjector extends dagger.android.AndroidInjector<SymbolRelatedNewsFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<SymbolRelatedNewsFragment> {

    }
}
