/*
 * Lets a view hand out its contract so that a business presenter provider can be attached to it.
 */
package com.evrozo.mobileiq.view.symboldetail.akd;

public interface AgentSummaryContract {

    interface AgentSummaryContractProvider {
        AgentSummaryContract getContract();
    }

    void setPresenter(AkdBusinessPresenterProvider presenter);
}
