package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.stageAnalysis.SymbolLevelAnalysisFragment;

/**
 * The target is SymbolLevelAnalysisFragment, even though the interface is named StageAnalysis.
 */
public interface StageAnalysisSubcomponent extends i.b.b<SymbolLevelAnalysisFragment> {
    public interface Builder extends i.b.b.a_2<SymbolLevelAnalysisFragment> {
    }
}
