/*
 * Prime events screen. The fragment tells its base class which presenter, model and view-id
 * classes to use, and builds the list adapter with the date formatter it is given. It acts as its
 * own PrimeEventView contract, and business alerts appear as short toasts showing the dialog's
 * message.
 */
package com.evrozo.mobileiq.view.prime.event;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobileiq.R;
import com.evrozo.prime.view.primeevent.PrimeEventBusinessFragment;
import com.evrozo.prime.view.primeevent.PrimeEventView;

import h.d.d.d.h.business.BusinessView;
import app.format.LocaleFormatter;

public class PrimeEventBusinessFragmentImpl
        extends PrimeEventBusinessFragment
        implements PrimeEventView {

    @NonNull
    @Override
    public PrimeEventListAdapter createAdapter(@NonNull LocaleFormatter dateFormatHelper) {
        // The adapter uses the hosting activity as its context.
        return new PrimeEventListAdapter(getActivity(), dateFormatHelper);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.prime_events_fragment;
    }

    @NonNull
    @Override
    protected Class<PrimeEventPresenter> getPresenterClass() {
        return PrimeEventPresenter.class;
    }

    @NonNull
    @Override
    protected Class<PrimeLicenceMessageView> getModelClass() {
        return PrimeLicenceMessageView.class;
    }

    @NonNull
    @Override
    public BusinessView getContract() {
        // The result of this call is discarded; the fragment itself is returned as the contract.
        getContractView();
        return this;
    }

    @NonNull
    protected PrimeEventView getContractView() {
        return this;
    }

    @NonNull
    @Override
    protected Class<PrimeEventViewIds> getViewHolderClass() {
        return PrimeEventViewIds.class;
    }

    @Override
    public void showBusinessAlert(@Nullable DialogData dialogData) {
        Context context = getActivity();

        // When dialogData is null, the toast gets a null message instead of reading from it.
        Toast.makeText(context, dialogData == null ? null : dialogData.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
