/*
 * Component that, once built by its Builder, injects a filter presenter's dependencies.
 */
package com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.filter;

public interface MoneyIncomesFilterComponent {

    interface Builder {
        MoneyIncomesFilterComponent build();
    }

    void inject(MoneyIncomesFilterPresenter presenter);
}
