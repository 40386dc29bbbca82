/*
 * Typed injector for SymbolChartFragment, with a nested Builder serving as its AndroidInjector
 * factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symbolchart.SymbolChartFragment;

public interface SymbolChartFragmentSubcomponent extends dagger.android.AndroidInjector<SymbolChartFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<SymbolChartFragment> {}
}
