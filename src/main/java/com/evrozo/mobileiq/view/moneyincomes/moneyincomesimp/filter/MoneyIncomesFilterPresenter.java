/*
 * Fixes the shared filter presenter's view and model types to this app's contract and resource
 * provider.
 */
package com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.filter;

import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.MoneyIncomesResourceProvider;
import com.evrozo.prime.view.moneyincomes.filter.MoneyIncomesFilterView;

public class MoneyIncomesFilterPresenter extends com.evrozo.prime.view.moneyincomes.filter.MoneyIncomesFilterPresenter<MoneyIncomesFilterView, MoneyIncomesResourceProvider> {
    /**
     * Each instance builds its own component. Injection runs after the superclass constructor, so
     * that constructor cannot yet see injected fields.
     */
    public MoneyIncomesFilterPresenter() {
        // Injects dependencies through the application component.
        BaseApplication.getAppComponent().moneyIncomesFilterComponentBuilder().build().inject(this);
    }
}
