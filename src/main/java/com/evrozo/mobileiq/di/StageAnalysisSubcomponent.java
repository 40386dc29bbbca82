/*
 * Typed injector for SymbolLevelAnalysisFragment, whose nested Builder is the AndroidInjector
 * factory that creates it per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.stageAnalysis.SymbolLevelAnalysisFragment;

public interface StageAnalysisSubcomponent extends dagger.android.AndroidInjector<SymbolLevelAnalysisFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<SymbolLevelAnalysisFragment> {
    }
}
