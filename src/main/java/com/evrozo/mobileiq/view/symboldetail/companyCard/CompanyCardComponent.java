package com.evrozo.mobileiq.view.symboldetail.companyCard;

public interface CompanyCardComponent {
    /**
     * Fills the presenter's dependencies. It is called from the presenter's constructor.
     */
    void inject(final CompanyCardPresenter presenter);

    /**
     * The formation filter presenter asks the same component, through the same build().
     */
    void inject(final com.evrozo.mobileiq.view.symboldetail.formation.filter.FormationAnalysisFilterPresenter presenter);

    interface CompanyCardComponentBuilder {
        CompanyCardComponent build();
    }
}
