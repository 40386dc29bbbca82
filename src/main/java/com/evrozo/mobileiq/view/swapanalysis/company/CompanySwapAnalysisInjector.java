package com.evrozo.mobileiq.view.swapanalysis.company;

/**
 * Sets injected dependencies on {@link CompanySwapAnalysisFragment}.
 */
public final class CompanySwapAnalysisInjector {
    
    //region Static Methods

    public static void injectPresenter(CompanySwapAnalysisFragment obj, CompanySwapAnalysisPresenter presenter) {
        // Assigns the field directly, so it must stay package-visible.
        obj.presenter = presenter;
    }

    //endregion
}
