/*
 * Presenter for the capital increase screen that gets all of its behaviour from the library
 * dividend presenter. On construction it registers itself on the contract obtained from the
 * application component's contract provider. The application component must therefore already
 * exist when the presenter is created.
 */
package com.evrozo.mobileiq.view.symboldetail.capitalincrease.businessImp;

import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.belmenex.mtxcapitalincreaselibrary.view.DividendPresenter;
import com.belmenex.mtxcapitalincreaselibrary.view.DividendView;

public class CapitalIncreasePresenter extends DividendPresenter<DividendView, CapitalIncreaseLabels> {

    public CapitalIncreasePresenter() {
        BaseApplication.getAppComponent().getContractProvider().getContract().setPresenter(this);
    }

}
