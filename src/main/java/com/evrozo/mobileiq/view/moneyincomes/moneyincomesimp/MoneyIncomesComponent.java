/*
 * Contract for attaching dependencies to the money-incomes presenter, with a factory that creates
 * the component.
 */
package com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp;

public interface MoneyIncomesComponent {

    void attach(MoneyIncomesBusinessPresenter moneyIncomesPresenter);

    interface MoneyIncomesComponentFactory {

        MoneyIncomesComponent create();
    }

}
