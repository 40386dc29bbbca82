package com.evrozo.mobileiq.view.yieldtable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.returncomparisonlib.view.ReturnComparisonNavigator;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.returncomparison.businessImp.RCBusinessFragmentImp;
import com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment;

/**
 * Hosts an RCBusinessFragmentImp in R.id.container and sends its retry request to symbol
 * selection; the chosen symbol comes back through onActivityResult.
 */
public class YieldTableFragment extends BaseChildFragment implements ReturnComparisonNavigator {

    private RCBusinessFragmentImp businessFragment;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 103: request code of the symbol selection screen
        if (requestCode == 103) {
            // A cancelled selection leaves the current symbol in place. An OK result must carry
            // extras, and a missing key reaches setSymbolAndRefresh as null.
            if (resultCode == Activity.RESULT_OK) {
                Bundle b = data.getExtras();
                String selectedSymbol = b.getString("SINGLE_SELECT_INTENT_DATA_KEY");
                businessFragment.setSymbolAndRefresh(selectedSymbol);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRetry() {
        String title = getString(R.string.choose_symbol);

        // Limits the picker to symbols whose tradeableStatus is 1; the ? placeholder is filled
        // from selectionArgs.
        String selection = "tradeableStatus = ?";

        String[] selectionArgs = new String[]{"1"};
        // The request code 103 must match the check in onActivityResult, or the result falls
        // through to super.
        startActivityForResult(SymbolSelectionContainerFragment.class, SymbolSelectionContainerFragment.createFilteredArguments(title, true, selection, selectionArgs), 103);
    }

    @Override
    public void onPresenterReady(boolean restored) {

    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_return_comp;
    }

    @Override
    public void onViewAttached(boolean isAd, boolean isWarrant) {

    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public boolean showBusinessAlert(DialogData dialogData) {
        return false;
    }

    @Override
    protected void onFragmentViewCreated(@NonNull View view) {
        super.onFragmentViewCreated(view);

        MtxLoaderView loaderView = view.findViewById(R.id.loaderView);

        // businessFragment is only assigned here, so onRetry's result handling needs the view to
        // have been created.
        businessFragment  = (RCBusinessFragmentImp) this.getNavigationHelper().showFragment(R.id.container, RCBusinessFragmentImp.class, "rcBusinessFragmentImp", null);

        businessFragment.setLoaderView(loaderView);

        // The fixed starting symbol is applied before setViewListener, so the listener is not
        // attached yet when it is set.
        businessFragment.setSymbolSilently("GARAN");

        businessFragment.setViewListener(this);
    }


    @Override
    public String getSubtitle() {
        return getString(R.string.strYieldTable);
    }
}
