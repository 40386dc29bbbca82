/*
 * Money-incomes presenter that, when constructed, gets a new component from the application's app
 * component and has that component attach its dependencies to the presenter.
 */
package com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp;

import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.prime.view.moneyincomes.MoneyIncomesPresenter;
import com.evrozo.prime.view.moneyincomes.MoneyIncomesView;

public class MoneyIncomesBusinessPresenter extends MoneyIncomesPresenter<MoneyIncomesView, MoneyIncomesResourceProvider> {

    public MoneyIncomesBusinessPresenter() {
        BaseApplication.getAppComponent().moneyIncomesComponentFactory().create().attach(this);
    }
}
