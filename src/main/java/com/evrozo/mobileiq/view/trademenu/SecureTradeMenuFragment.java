/*
 * Trade menu variant that ignores error, warning and info messages. It answers showInfoDialog by
 * having the injected UpdateChecker show its update dialog. TradeMenuPresenterImpl.loadMenu calls
 * showInfoDialog when neither a parent menu nor a selected company exists and an update is
 * available.
 */
package com.evrozo.mobileiq.view.trademenu;

import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.evrozo.mobileiq.view.security.SecurityMarker;

public class SecureTradeMenuFragment extends TradeMenuFragment implements SecurityMarker {

    UpdateChecker tradeNavigator;


    @Override
    public void showError(String msg) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showInfo(String message) {

    }

    @Override
    public void showInfoDialog() {
        tradeNavigator.showUpdateDialog(getActivity());
    }

    @Override
    protected BaseChildFragment getScreen() {
        return this;
    }
}
