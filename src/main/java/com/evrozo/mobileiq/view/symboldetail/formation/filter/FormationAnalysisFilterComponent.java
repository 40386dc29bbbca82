/*
 * Injection component for the filter presenter; its Builder produces an instance.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.filter;

public interface FormationAnalysisFilterComponent {
    void inject(FormationAnalysisFilterPresenter formationAnalysisFilterPresenter);

    interface Builder {
        FormationAnalysisFilterComponent build();
    }
}
