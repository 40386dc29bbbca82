/*
 * Gives the base business fragment its presenter host, style model, view-id holder and layout, and
 * returns itself as the screen contract. Business alerts appear as a long toast that carries only
 * the dialog's message text.
 */
package com.evrozo.mobileiq.view.prime;

import android.widget.Toast;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobileiq.R;
import com.evrozo.prime.view.PrimeBusinessFragment;
import com.evrozo.prime.view.PrimeScreenView;

import h.d.d.d.h.business.BusinessView;

public class PrimeBusinessFragmentImp extends PrimeBusinessFragment implements PrimeScreenView {
    @Override
    protected Class<PrimePresenterHost> getPresenterClass() {
        return PrimePresenterHost.class;

    }

    @Override
    protected Class<PrimeStyleResources> getModelClass() {
        return PrimeStyleResources.class;
    }

    @Override
    protected BusinessView getContract() {
        getPrimeScreenView();
        return this;
    }

    @Override
    public void showBusinessAlert(DialogData dialogData) {

        Toast.makeText(getContext(), dialogData.getMessage(), Toast.LENGTH_LONG).show();


    }

    @Override
    protected Class<PrimeViewIds> getViewHolderClass() {
        return PrimeViewIds.class;
    }

    protected PrimeScreenView getPrimeScreenView() {
        return this;
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.prime_bussines_fragment;
    }
}
