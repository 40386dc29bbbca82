/*
 * Fills in the library's converter fragment with this app's pieces: presenter and model classes,
 * the id provider, the screen layout, the adapter and the two currency-picking dialogs. The
 * injected number formatter reaches the adapter, which is created once and then reused. Picking an
 * item in either dialog writes the currency's full description into the selected view. The
 * fragment itself serves as both the business view contract and the MVP view.
 */
package com.evrozo.mobileiq.view.currencyconverter;

import android.view.View;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.belmenex.mtxcurrencyconverterlibrary.view.CurrencyConverterMvpView;
import com.belmenex.mtxcurrencyconverterlibrary.view.CurrencyConverterResources;
import com.belmenex.mtxcurrencyconverterlibrary.view.CurrencyRateAdapter;
import com.belmenex.mtxcurrencyconverterlibrary.view.CurrencyViewHolder;
import com.belmenex.mtxcurrencyconverterlibrary.view.MCCBusinessFragment;

import app.format.NumberFormatter;
import h.d.d.d.h.business.BusinessView;
import app.core.fragment.FragmentBuilder;
import app.model.currency.CurrencyData;

public class MCCBusinessFragmentImp extends MCCBusinessFragment implements CurrencyConverterMvpView {

    /**
     * Package-visible so that MCCBusinessFragmentInjector can set it. It must be set before the
     * first createAdapter call, because the cached adapter is built with the value held at that
     * moment and is never rebuilt.
     */
    NumberFormatter dataSource;
    private CurrencyConverterAdapter adapter = null;

    @Override
    protected void onMultiCurrencyItemSelected(View selectedView, CurrencyData currencyData) {
        // The selected view must contain an MtxTextView with id tv_desc; otherwise findViewById
        // returns null and setText throws. The same holds for the single-currency handler below.
        MtxTextView textView = selectedView.findViewById(R.id.tv_desc);
        textView.setText(currencyData.getFullDescription());
    }

    @Override
    protected void onCurrencyItemSelected(View selectedView, CurrencyData currencyData) {
        MtxTextView textView = selectedView.findViewById(R.id.tv_desc);
        textView.setText(currencyData.getFullDescription());
    }

    @Override
    protected int getMultiCurrencyTitleRes() {
        // The title getter returns a style resource, while the button and item getters return
        // layouts; the single-currency dialog below follows the same split.
        return R.style.DialogSnack;
    }

    @Override
    protected int getMultiCurrencyButtonRes() {
        return R.layout.cell_simple_dialog_4_with_check;
    }

    @Override
    protected int getMultiCurrencyItemRes() {
        return R.layout.simple_snack_dialog_with_btn;
    }

    @Override
    protected FragmentBuilder createMultiCurrencyDialog() {
        FragmentBuilder builder = super.createMultiCurrencyDialog();
        // Adds a button entry under the key "DIALOG_OK" with the OK label, on top of whatever the
        // base builder already holds.
        builder.addEntryWithValue(R.id.tvSnackDialogButton, "DIALOG_OK", getString(R.string.ok));
        return builder;
    }

    @Override
    protected int getCurrencyTitleRes() {
        return R.style.DialogSnack;
    }

    @Override
    protected int getCurrencyButtonRes() {
        return R.layout.simple_snack_dialog_cell;
    }

    @Override
    protected int getCurrencyItemRes() {
        return R.layout.simple_dialog_5;
    }

    @Override
    protected FragmentBuilder createCurrencyDialog() {
        FragmentBuilder builder = super.createCurrencyDialog();
        builder.addOption(R.id.tv_title, getString(R.string.strCurrency));
        return builder;
    }

    @Override
    protected CurrencyRateAdapter<? extends CurrencyViewHolder> createAdapter() {
        // The adapter is created lazily, only once. The model is cast to
        // CurrencyConverterResources, which holds as long as getModel returns the
        // CurrencyConverterViewConfig named by getModelClass.
        if (adapter == null) {
            adapter = new CurrencyConverterAdapter((CurrencyConverterResources) getModel(), dataSource);
        }
        return adapter;
    }

    @Override
    protected Class<CurrencyConverterPresenter> getPresenterClass() {
        return CurrencyConverterPresenter.class;
    }

    @Override
    protected Class<CurrencyConverterViewConfig> getModelClass() {
        return CurrencyConverterViewConfig.class;
    }

    @Override
    protected BusinessView getContract() {
        getMvpView();
        return this;
    }

    protected CurrencyConverterMvpView getMvpView() {
        return this;
    }

    @Override
    protected Class<CurrencyConverterIdProvider> getViewHolderClass() {
        return CurrencyConverterIdProvider.class;
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.currency_converter_view;
    }

    @Override
    public void showBusinessAlert(DialogData dialogData) {
        super.showBusinessAlert(dialogData);
    }
}
