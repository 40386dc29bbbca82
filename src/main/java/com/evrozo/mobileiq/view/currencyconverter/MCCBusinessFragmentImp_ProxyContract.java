/*
 * Stands in for a converter view: each call is forwarded to the wrapped contract if one is set,
 * and is dropped otherwise. Data, loader, check and alert calls are posted to a Handler on the
 * main looper. They run later on the UI thread in the order posted, even when they are made from
 * the main thread. onViewAttached and onViewDetached run at once on the caller's thread.
 */
package com.evrozo.mobileiq.view.currencyconverter;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.belmenex.mtxcurrencyconverterlibrary.view.CurrencyConverterMvpView;

import h.d.d.d.h.business.BusinessView;
import app.model.currency.CurrencyInfo;
import app.model.order.OrderSide2;

import java.util.List;

/**
 * Forwards view calls to the wrapped {@link CurrencyConverterMvpView}; UI calls are posted to the main thread.
 */
@Keep
public class MCCBusinessFragmentImp_ProxyContract implements CurrencyConverterMvpView {

    private CurrencyConverterMvpView contract;

    private Looper looper;

    /**
     * Created in the constructor on the main looper; every posted call goes through it.
     */
    private Handler handler;

    public MCCBusinessFragmentImp_ProxyContract() {
        looper = Looper.getMainLooper();
        handler = new Handler(looper);
    }

    @Override
    public void setCurrencyData(List<CurrencyInfo> currencyInfo, OrderSide2 orderSide) {
        // The lambda captures the list reference, not a copy, so any change to the list before the
        // post runs is seen by the view.
        handler.post(() -> invokeSetCurrencyData(currencyInfo, orderSide));
    }

    private void invokeSetCurrencyData(List<CurrencyInfo> currencyInfo, OrderSide2 orderSide) {
        // Reading the field once into a local means the null check and the call use the same
        // reference, even if the field changes in the meantime.
        CurrencyConverterMvpView contract = this.contract;
        if (contract != null) {
            contract.setCurrencyData(currencyInfo, orderSide);
        }
    }

    @Override
    public void setCurrencyCode(String currencyCode) {
        handler.post(() -> invokeSetCurrencyCode(currencyCode));
    }

    private void invokeSetCurrencyCode(String currencyCode) {
        CurrencyConverterMvpView contract = this.contract;
        if (contract != null) {
            contract.setCurrencyCode(currencyCode);
        }
    }


    @Override
    public void onViewAttached(boolean isViewRecreated, boolean isActionPerformed) {
        // Not posted: the wrapped call runs synchronously on whatever thread calls this.
        BusinessView contract = this.contract;
        if (contract != null) {
            contract.onViewAttached(isViewRecreated, isActionPerformed);
        }
    }

    @Override
    public void showLoader() {
        handler.post(() -> invokeShowLoader());
    }

    @Override
    public void onViewDetached() {
        BusinessView contract = this.contract;
        if (contract != null) {
            contract.onViewDetached();
        }
    }

    @Override
    public void uiCheck(OrderSide2 orderSide) {
        handler.post(() -> invokeUiCheck(orderSide));
    }

    @Override
    public void showBusinessAlert(DialogData dialogData) {
        handler.post(() -> invokeShowBusinessAlert(dialogData));
    }

    /**
     * Whether a contract exists is checked when the post runs, not when it was queued.
     */
    private void invokeShowBusinessAlert(DialogData dialogData) {
        BusinessView contract = this.contract;
        if (contract != null) {
            contract.showBusinessAlert(dialogData);
        }
    }

    private void invokeShowLoader() {
        CurrencyConverterMvpView contract = this.contract;
        if (contract != null) {
            contract.showLoader();
        }
    }

    private void invokeUiCheck(OrderSide2 orderSide) {
        CurrencyConverterMvpView contract = this.contract;
        if (contract != null) {
            contract.uiCheck(orderSide);
        }
    }

    @Override
    public void hideLoader() {
        handler.post(() -> invokeHideLoader());
    }

    private void invokeHideLoader() {
        CurrencyConverterMvpView contract = this.contract;
        if (contract != null) {
            contract.hideLoader();
        }
    }
}
