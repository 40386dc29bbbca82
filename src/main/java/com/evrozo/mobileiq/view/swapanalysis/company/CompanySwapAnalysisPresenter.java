package com.evrozo.mobileiq.view.swapanalysis.company;

import app.nav.Presenter;

/**
 * Presenter for the company swap screen; searchMembers loads or reuses the member list.
 */
public interface CompanySwapAnalysisPresenter extends Presenter<CompanySwapAnalysisMvpView> {

    void searchMembers();
}
