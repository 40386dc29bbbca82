package com.evrozo.mobileiq.view.symboldetail.companyCard;

public interface CompanyCardComponent {
    /**
     * Fills the presenter's dependencies. It is called from the presenter's constructor.
     */
    void inject(final CompanyCardPresenter presenter);

    interface CompanyCardComponentBuilder {
        CompanyCardComponent build();
    }
}
