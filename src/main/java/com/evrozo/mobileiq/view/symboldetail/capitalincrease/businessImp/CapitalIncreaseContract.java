/*
 * Lets a view receive the capital increase presenter, and lets a provider hand out that view's
 * contract.
 */
package com.evrozo.mobileiq.view.symboldetail.capitalincrease.businessImp;

public interface CapitalIncreaseContract {
    void setPresenter(CapitalIncreasePresenter presenter);

    interface CapitalIncreaseContractProvider {

        CapitalIncreaseContract getContract();
    }

}
