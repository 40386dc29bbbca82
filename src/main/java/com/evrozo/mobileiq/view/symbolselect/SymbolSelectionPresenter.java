/*
 * Fixes the library presenter to the app's view and resource types. Each new instance registers
 * itself with the contract returned by the application component's provider.
 */
package com.evrozo.mobileiq.view.symbolselect;

import com.evrozo.mobile.symbolselectionlibrary.view.SymbolSelectionView;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;

public class SymbolSelectionPresenter extends com.evrozo.mobile.symbolselectionlibrary.view.SymbolSelectionPresenter<SymbolSelectionView, SymbolSelectionResourceProvider> {
    public SymbolSelectionPresenter() {
       // Registers this presenter with the application's component
       BaseApplication.getAppComponent().symbolSelectionContractProvider().provideContract().attachPresenter(this);
    }
}
