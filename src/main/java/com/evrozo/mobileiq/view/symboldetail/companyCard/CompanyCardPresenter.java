/*
 * Company card presenter typed to CompanyCardView and CompanyCardPositionTitles. Its constructor
 * builds a component from the application's app component and injects itself before returning.
 */
package com.evrozo.mobileiq.view.symboldetail.companyCard;

import com.evrozo.companycard.view.CompanyCardBusinessPresenter;
import com.evrozo.companycard.view.CompanyCardView;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;

public class CompanyCardPresenter extends CompanyCardBusinessPresenter<CompanyCardView, CompanyCardPositionTitles> {
    public CompanyCardPresenter() {
        BaseApplication.getInstance().getAppComponent().build().inject(this);
    }
}
