package com.evrozo.mobileiq.view.symboldetail.stageAnalysis;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.levelanalysislibrary.view.defaults.MLAContract;
import com.belmenex.dumrul.rest.models.PriceDistribution;

import h.d.d.d.h.business.BusinessView;

import java.util.List;

/**
 * Forwards contract calls to the wrapped contract; view updates are posted to the main thread.
 */
@Keep
public class MLABusinessFragmentImp_ProxyContract implements MLAContract {

    /**
     * Handler and looper are fixed at construction. Every posted update runs on the main thread,
     * whatever thread calls in.
     */
    private Looper looper;
    private Handler handler;
    private MLAContract contract;

    /**
     * Binding to the main looper lets callers on any thread use this object. Posts on one Handler
     * run in the order they were made, so updates keep their call order.
     */
    public MLABusinessFragmentImp_ProxyContract() {
        this.looper = Looper.getMainLooper();
        this.handler = new Handler(looper);
    }

    @Override
    public void setState(int state) {
        // Returns at once. The wrapped contract sees the state only when the main thread handles
        // the message.
        handler.post(() -> this.forwardState(state));
    }

    private void forwardState(int state) {
        // Reading the field once means the null check and the call use the same reference even if
        // the field is reassigned in between.
        MLAContract contract = this.contract;
        // With no wrapped contract the update is dropped silently and never queued again.
        if ((contract != null)) {
            contract.setState(state);
        }
    }

    @Override
    public void hideLoader() {
        handler.post(() -> this.forwardHideLoader());
    }

    private void forwardHideLoader() {
        MLAContract contract = this.contract;
        if ((contract != null)) {
            contract.hideLoader();
        }
    }

    @Override
    public void setBuyAort(String buyAort) {
        handler.post(() -> this.forwardBuyAort(buyAort));
    }

    private void forwardBuyAort(String buyAort) {
        MLAContract contract = this.contract;
        if ((contract != null)) {
            contract.setBuyAort(buyAort);
        }
    }

    @Override
    public void setSellAort(String sellAort) {
        handler.post(() -> this.forwardSellAort(sellAort));
    }

    private void forwardSellAort(String sellAort) {
        MLAContract contract = this.contract;
        if ((contract != null)) {
            contract.setSellAort(sellAort);
        }
    }

    @Override
    public void setBuyTotal(String buyTotal) {
        handler.post(() -> this.forwardBuyTotal(buyTotal));
    }

    private void forwardBuyTotal(String buyTotal) {
        MLAContract contract = this.contract;
        if ((contract != null)) {
            contract.setBuyTotal(buyTotal);
        }
    }

    @Override
    public void setSellTotal(String sellTotal) {
        handler.post(() -> this.forwardSellTotal(sellTotal));
    }

    private void forwardSellTotal(String sellTotal) {
        MLAContract contract = this.contract;
        if ((contract != null)) {
            contract.setSellTotal(sellTotal);
        }
    }

    @Override
    public void setDiff(String diff) {
        handler.post(() -> this.forwardDiff(diff));
    }

    private void forwardDiff(String diff) {
        MLAContract contract = this.contract;
        if ((contract != null)) {
            contract.setDiff(diff);
        }
    }

    @Override
    public void setMLAData(List<PriceDistribution> lists, int digit, double minVolume) {
        // The list is not copied here. Changes the caller makes before the message runs are what
        // the wrapped contract receives.
        handler.post(() -> this.forwardMLAData(lists, digit, minVolume));
    }

    private void forwardMLAData(List<PriceDistribution> lists, int digit, double minVolume) {
        MLAContract contract = this.contract;
        if ((contract != null)) {
            contract.setMLAData(lists, digit, minVolume);
        }
    }

    @Override
    public void setUndirectAort(String undirectAort) {
        handler.post(() -> this.forwardUndirectAort(undirectAort));
    }

    private void forwardUndirectAort(String undirectAort) {
        MLAContract contract = this.contract;
        if ((contract != null)) {
            contract.setUndirectAort(undirectAort);
        }
    }

    @Override
    public void setUndirectTotal(String undirectTotal) {
        handler.post(() -> this.forwardUndirectTotal(undirectTotal));
    }

    private void forwardUndirectTotal(String undirectTotal) {
        MLAContract contract = this.contract;
        if ((contract != null)) {
            contract.setUndirectTotal(undirectTotal);
        }
    }

    @Override
    public void setTotalAort(String totalAort) {
        handler.post(() -> this.forwardTotalAort(totalAort));
    }

    private void forwardTotalAort(String totalAort) {
        MLAContract contract = this.contract;
        if ((contract != null)) {
            contract.setTotalAort(totalAort);
        }
    }

    @Override
    public void setTotalLot(String totalLot) {
        handler.post(() -> this.forwardTotalLot(totalLot));
    }

    private void forwardTotalLot(String totalLot) {
        MLAContract contract = this.contract;
        if ((contract != null)) {
            contract.setTotalLot(totalLot);
        }
    }

    @Override
    public void notFoundSymbol() {
        handler.post(() -> this.forwardNotFoundSymbol());
    }

    private void forwardNotFoundSymbol() {
        MLAContract contract = this.contract;
        if ((contract != null)) {
            contract.notFoundSymbol();
        }
    }

    @Override
    public void showLoader() {
        handler.post(() -> this.forwardShowLoader());
    }

    private void forwardShowLoader() {
        MLAContract contract = this.contract;
        if ((contract != null)) {
            contract.showLoader();
        }
    }

    @Override
    public void showBusinessAlert(DialogData alert) {
        handler.post(() -> this.forwardBusinessAlert(alert));
    }

    /**
     * The cast succeeds only if the wrapped contract is also a BusinessView.
     */
    private void forwardBusinessAlert(DialogData alert) {
        MLAContract contract = this.contract;
        if (contract != null) {
            ((BusinessView) contract).showBusinessAlert(alert);
        }
    }

    /**
     * Unlike the setters, attach and detach run at once on the caller's thread and are not posted.
     */
    @Override
    public void onViewAttached(boolean jobsRunning, boolean reAttach) {
        MLAContract contract = this.contract;
        if ((contract != null)) {
            ((BusinessView) contract).onViewAttached(jobsRunning, reAttach);
        }

    }

    @Override
    public void onViewDetached() {
        MLAContract contract = this.contract;
        if ((contract != null)) {
            ((BusinessView) contract).onViewDetached();
        }

    }

}
