/*
 * Binds the library capital increase fragment to this app and acts as the DividendView itself. It
 * supplies the layout resource and an adapter factory. It also returns the presenter, label and
 * view id classes that the base fragment works with.
 */
package com.evrozo.mobileiq.view.symboldetail.capitalincrease.businessImp;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobileiq.R;
import com.belmenex.mtxcapitalincreaselibrary.view.DividendAdapter;
import com.belmenex.mtxcapitalincreaselibrary.view.DividendView;
import com.belmenex.mtxcapitalincreaselibrary.view.MCIBusinessFragment;

import app.format.NumberFormatter;
import h.d.d.d.h.business.BusinessView;

public class MCIBusinessFragmentImp extends MCIBusinessFragment implements DividendView {

    @Override
    protected int provideLayoutRes() {
        return R.layout.capital_increase_view;
    }

    @Override
    public void showBusinessAlert(DialogData dialogData) {

    }

    @Override
    protected DividendAdapter createDividendAdapter(String str, NumberFormatter numberFormatter, Boolean bool) {
        // Ignores the pattern and flag it is given: dates are always formatted as two-digit day,
        // two-digit month and four-digit year, and values are never shown as percentages.
        return new CapitalIncreaseAdapter("dd/MM/yyyy", numberFormatter, false);
    }

    @Override
    protected Class<CapitalIncreasePresenter> getPresenterClass() {
        return CapitalIncreasePresenter.class;
    }

    @Override
    protected Class<CapitalIncreaseLabels> getModelClass() {
        return CapitalIncreaseLabels.class;
    }

    /**
     * Goes through the protected getContractView, so a subclass that overrides that method changes
     * the returned view without touching this one.
     */
    @Override
    protected DividendView getContract() {
        return this.getContractView();
    }

    @Override
    protected Class<CapitalIncreaseViewIds> getViewHolderClass() {
        return CapitalIncreaseViewIds.class;
    }

    protected DividendView getContractView() {
        return this;
    }
}
