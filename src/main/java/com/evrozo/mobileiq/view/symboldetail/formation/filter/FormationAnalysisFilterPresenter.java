/*
 * Presenter for the filter screen; it injects itself when constructed. After a response with no
 * error and a non-empty result, it hides the filter rows, but only if the options applied earlier
 * carried an initial symbol with ids. It also always shows all statuses.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.filter;

import com.evrozo.mobileiq.infrastructure.app.BaseApplication;

import h.d.d.formationfilter.FormationFilter;

public class FormationAnalysisFilterPresenter extends com.evrozo.mobile.mtxformationanalysis.view.filter.FormationAnalysisFilterPresenter<FormationAnalysisFilterContract, FormationAnalysisFilterResourceManagerImp> {
    /**
     * Only ever set to true, in setFilterOptions; because it is private, nothing else changes it.
     */
    private boolean hasResults;
    public FormationAnalysisFilterPresenter() {
        // Injection runs in the constructor body, so injected fields are ready once construction
        // returns.
        BaseApplication.getInstance().getAppComponent().build().inject(this);
    }

    @Override
    protected void onFilterResponse(boolean isErrorResponse, boolean isEmptyResponse) {
        super.onFilterResponse(isErrorResponse, isEmptyResponse);
        if(!isErrorResponse && !isEmptyResponse && hasResults) {
            getView().hideFilterViews();
        }
    }

    @Override
    protected void setFilterOptions(FormationFilter withFormationFilter) {
        super.setFilterOptions(withFormationFilter);

        // This check runs after the base has applied the options. The id list must be non-null and
        // non-empty, and an initial symbol must be set.
        if(
                isInitialSymbolSet() &&
                        withFormationFilter != null &&
                        withFormationFilter.getIdList() != null &&
                        !withFormationFilter.getIdList().isEmpty()
        ) {
            hasResults = true;
        }
    }

    @Override
    protected boolean shouldShowAllStatuses() {
        return true;
    }
}
