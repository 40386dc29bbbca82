/*
 * Hosts the library's currency converter as a child fragment and shows business alerts as app
 * dialogs. onCreate places an MCCBusinessFragmentImp in R.id.container under the tag
 * "mccBusinessFragmentImp" and registers this fragment as its view listener. showBusinessAlert
 * maps each alert type to an error, success or warning dialog. The view lifecycle callbacks are
 * empty, and getSubtitle supplies the screen title.
 */
package com.evrozo.mobileiq.view.currencyconverter;

import android.content.DialogInterface;
import android.os.Bundle;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.belmenex.mtxcurrencyconverterlibrary.view.CurrencyConverterContract;

public class CurrencyConverterFragment extends BaseChildFragment implements CurrencyConverterContract {

    private MCCBusinessFragmentImp converterFragment;

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_currency_converter;
    }

    @Override
    public void onViewAttached(boolean isViewRecreated, boolean isActionPerformed) {

    }

    @Override
    public void onViewDetached() {

    }

    /**
     * Calls unsubscribe on the child converter fragment, which onCreate must already have created.
     */
    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        converterFragment.unsubscribe();
    }

    @Override
    public boolean showBusinessAlert(DialogData dialogData) {

        // Types outside these four cases show no dialog, yet the method still returns true.
        switch (dialogData.getType()) {
            case AlertTypeError: {
                DialogUtils.showErrorDialog(getContext(), dialogData.getMessage(), (dialog, which) -> dialog.dismiss());
                break;
            }

            case AlertTypeSuccess: {
                // Only the success case passes the alert's title; its OK button just dismisses the
                // dialog.
                DialogUtils.buildDialog(getContext(), dialogData.getTitle()
                        , dialogData.getMessage(), false, getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }, null, null, null, null);
                break;
            }

            // Info and notice share one warning dialog.
            case AlertTypeInfo:
            case AlertTypeNotice: {
                DialogUtils.showWarnDialog(getContext(), dialogData.getMessage(), (dialog, which) -> dialog.dismiss());
                break;
            }
        }
        return true;
    }

    @Override
    public void onPresenterReady(boolean firstTime) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is cast, so whatever is shown under this tag must be an
        // MCCBusinessFragmentImp or a ClassCastException follows; onNetworkRestored relies on this
        // field being set here.
        converterFragment = (MCCBusinessFragmentImp) getNavigationHelper().showFragment(R.id.container,
                MCCBusinessFragmentImp.class,"mccBusinessFragmentImp",null);

        //set view listener
        converterFragment.setViewListener(this);
    }

    @Override
    public void onViewDestroyed() {
    }

    @Override
    public String getSubtitle() {
        // getContext() is null while the fragment is detached, so this must only be called while
        // it is attached.
        return getContext().getString(R.string.strCurrencyConvert);
    }
}
