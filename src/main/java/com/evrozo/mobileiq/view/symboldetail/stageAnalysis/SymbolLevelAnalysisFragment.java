/*
 * Hosts the level analysis screen for one symbol. On creation it shows the business fragment in
 * its container, passes the symbol under a new argument key, and registers itself as that
 * fragment's listener. Alerts from that flow are shown here as dialogs, and a restored network
 * triggers a reload in the child. The lifecycle callbacks from the response contract are left
 * empty.
 */
package com.evrozo.mobileiq.view.symboldetail.stageAnalysis;

import android.os.Bundle;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;

import app.logging.LogLevel;
import app.feature.contract.ResponseContract;

public class SymbolLevelAnalysisFragment extends BaseChildFragment implements ResponseContract {

    /**
     * Set in onCreate from whatever the navigation helper returns for the container.
     */
    private MLABusinessFragmentImp businessFragment;

    @Override
    protected int provideLayoutRes() {
        return R.layout.symbol_level_analysis_fragment;
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        // Assumes onCreate has already run. Until then businessFragment is null.
        businessFragment.reloadData();
    }

    @Override
    public boolean showBusinessAlert(DialogData alert) {

        // Info and Notice share the warning dialog; any type not listed shows nothing, yet true is
        // still returned.
        switch (alert.getType()) {
            case AlertTypeInfo:
            case AlertTypeNotice:
                DialogUtils.showWarnDialog(getContext(), alert.getMessage(), (dialog, which) -> {
                    dialog.dismiss();
                });
                break;
            case AlertTypeSuccess:
                // Only the success dialog shows the alert's title, with a single OK button.
                DialogUtils.buildDialog(
                        getContext(),
                        alert.getTitle(),
                        alert.getMessage(),
                        false,
                        getContext().getString(R.string.ok),
                        (dialog, which) -> {
                            dialog.dismiss();
                        },
                        null,
                        null,
                        null,
                        null
                );
                break;
            case AlertTypeError:
                DialogUtils.showErrorDialog(getContext(), alert.getMessage(), (dialog, which) -> {
                    dialog.dismiss();
                });
                break;
        }
        return true;
    }

    @Override
    public void onPresenterReady(boolean reAttach) {

    }

    @Override
    public void onViewAttached(boolean jobsRunning, boolean reAttach) {

    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When getArguments() is null, argument stays null and the child is loaded with no arguments.
        Bundle argument = null;
        if (getArguments() != null) {
            argument = new Bundle();
            // Renames the key from SYMBOL to MLA_SYMBOL; if the arguments lack SYMBOL, MLA_SYMBOL
            // is stored as null.
            argument.putString("MLA_SYMBOL", getArguments().getString("SYMBOL"));
        }
        businessFragment = (MLABusinessFragmentImp) getNavigationHelper().showFragment(R.id.container, MLABusinessFragmentImp.class, "mlaBusinessFragmentImp", argument);
        // The listener is registered only after showFragment returns, and the cast assumes the
        // helper returns a fragment of the class it was asked for.
        businessFragment.setViewListener(this);

        // Logged once per creation, after the child is shown.
        getLogger().logMessage(LogLevel.INFO, "EKRAN", "Kademe Analizi");
    }

    public void onViewDestroyed() {

    }

}
