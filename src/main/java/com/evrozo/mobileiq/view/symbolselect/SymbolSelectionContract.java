/*
 * Lets a presenter register with a contract obtained through a ContractProvider.
 */
package com.evrozo.mobileiq.view.symbolselect;

public interface SymbolSelectionContract {
    void attachPresenter(SymbolSelectionPresenter presenter);

    public static interface ContractProvider {
        SymbolSelectionContract provideContract();
    }
}
