/*
 * Wraps a level analysis view so that view calls from any thread reach it on the main thread. Each
 * setter and loader call posts a lambda to a main-looper Handler. When that lambda runs, it reads
 * the current contract and forwards the call only if the contract is non-null; otherwise the
 * update is dropped. Because one Handler queues the posts, updates made from one thread arrive in
 * the order they were made. The attach and detach callbacks skip the queue and forward at once on
 * the caller's thread.
 */
package com.evrozo.mobileiq.view.symboldetail.stageAnalysis;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.levelanalysislibrary.view.defaults.LevelAnalysisView;
import com.belmenex.dumrul.rest.models.PriceDistribution;

import h.d.d.d.h.business.BusinessView;

import java.util.List;

/**
 * Forwards contract calls to the wrapped contract; view updates are posted to the main thread.
 */
@Keep
public class MLABusinessFragmentImp_ProxyContract implements LevelAnalysisView {

    private Looper looper;
    private Handler handler;
    /**
     * The wrapped view, read when each posted update runs rather than when it is posted, so a
     * pending update goes to whatever contract is set at that moment.
     */
    private LevelAnalysisView contract;

    /**
     * Binding the Handler to the main looper makes every posted update run on the main thread,
     * even when the proxy is built on another thread.
     */
    public MLABusinessFragmentImp_ProxyContract() {
        this.looper = Looper.getMainLooper();
        this.handler = new Handler(looper);
    }

    @Override
    public void setState(int state) {
        // Posting defers even a main-thread caller to a later turn of the loop, so the state is
        // not applied before this method returns.
        handler.post(() -> this.forwardState(state));
    }

    private void forwardState(int state) {
        // Copying the field to a local keeps the null check and the call on the same reference;
        // every forward method below follows this pattern.
        LevelAnalysisView contract = this.contract;
        if ((contract != null)) {
            contract.setState(state);
        }
    }

    @Override
    public void hideLoader() {
        handler.post(() -> this.forwardHideLoader());
    }

    private void forwardHideLoader() {
        LevelAnalysisView contract = this.contract;
        if ((contract != null)) {
            contract.hideLoader();
        }
    }

    @Override
    public void setBuyAort(String buyAort) {
        handler.post(() -> this.forwardBuyAort(buyAort));
    }

    private void forwardBuyAort(String buyAort) {
        LevelAnalysisView contract = this.contract;
        if ((contract != null)) {
            contract.setBuyAort(buyAort);
        }
    }

    @Override
    public void setSellAort(String sellAort) {
        handler.post(() -> this.forwardSellAort(sellAort));
    }

    private void forwardSellAort(String sellAort) {
        LevelAnalysisView contract = this.contract;
        if ((contract != null)) {
            contract.setSellAort(sellAort);
        }
    }

    @Override
    public void setBuyTotal(String buyTotal) {
        handler.post(() -> this.forwardBuyTotal(buyTotal));
    }

    private void forwardBuyTotal(String buyTotal) {
        LevelAnalysisView contract = this.contract;
        if ((contract != null)) {
            contract.setBuyTotal(buyTotal);
        }
    }

    @Override
    public void setSellTotal(String sellTotal) {
        handler.post(() -> this.forwardSellTotal(sellTotal));
    }

    private void forwardSellTotal(String sellTotal) {
        LevelAnalysisView contract = this.contract;
        if ((contract != null)) {
            contract.setSellTotal(sellTotal);
        }
    }

    @Override
    public void setDiff(String diff) {
        handler.post(() -> this.forwardDiff(diff));
    }

    private void forwardDiff(String diff) {
        LevelAnalysisView contract = this.contract;
        if ((contract != null)) {
            contract.setDiff(diff);
        }
    }

    @Override
    public void setMLAData(List<PriceDistribution> lists, int digit, double minVolume) {
        // The lambda captures the list reference, not a copy, so the view sees any changes made to
        // the list before the post runs; digit and minVolume are captured as values.
        handler.post(() -> this.forwardMLAData(lists, digit, minVolume));
    }

    private void forwardMLAData(List<PriceDistribution> lists, int digit, double minVolume) {
        LevelAnalysisView contract = this.contract;
        if ((contract != null)) {
            contract.setMLAData(lists, digit, minVolume);
        }
    }

    @Override
    public void setUndirectAort(String undirectAort) {
        handler.post(() -> this.forwardUndirectAort(undirectAort));
    }

    private void forwardUndirectAort(String undirectAort) {
        LevelAnalysisView contract = this.contract;
        if ((contract != null)) {
            contract.setUndirectAort(undirectAort);
        }
    }

    @Override
    public void setUndirectTotal(String undirectTotal) {
        handler.post(() -> this.forwardUndirectTotal(undirectTotal));
    }

    private void forwardUndirectTotal(String undirectTotal) {
        LevelAnalysisView contract = this.contract;
        if ((contract != null)) {
            contract.setUndirectTotal(undirectTotal);
        }
    }

    @Override
    public void setTotalAort(String totalAort) {
        handler.post(() -> this.forwardTotalAort(totalAort));
    }

    private void forwardTotalAort(String totalAort) {
        LevelAnalysisView contract = this.contract;
        if ((contract != null)) {
            contract.setTotalAort(totalAort);
        }
    }

    @Override
    public void setTotalLot(String totalLot) {
        handler.post(() -> this.forwardTotalLot(totalLot));
    }

    private void forwardTotalLot(String totalLot) {
        LevelAnalysisView contract = this.contract;
        if ((contract != null)) {
            contract.setTotalLot(totalLot);
        }
    }

    @Override
    public void notFoundSymbol() {
        handler.post(() -> this.forwardNotFoundSymbol());
    }

    private void forwardNotFoundSymbol() {
        LevelAnalysisView contract = this.contract;
        if ((contract != null)) {
            contract.notFoundSymbol();
        }
    }

    @Override
    public void showLoader() {
        handler.post(() -> this.forwardShowLoader());
    }

    private void forwardShowLoader() {
        LevelAnalysisView contract = this.contract;
        if ((contract != null)) {
            contract.showLoader();
        }
    }

    @Override
    public void showBusinessAlert(DialogData alert) {
        handler.post(() -> this.forwardBusinessAlert(alert));
    }

    private void forwardBusinessAlert(DialogData alert) {
        LevelAnalysisView contract = this.contract;
        // The contract must also be a BusinessView; otherwise the cast throws ClassCastException
        // on the main thread.
        if (contract != null) {
            ((BusinessView) contract).showBusinessAlert(alert);
        }
    }

    @Override
    public void onViewAttached(boolean jobsRunning, boolean reAttach) {
        // Not posted: attach and detach run synchronously on the calling thread, unlike the view
        // updates above.
        LevelAnalysisView contract = this.contract;
        if ((contract != null)) {
            ((BusinessView) contract).onViewAttached(jobsRunning, reAttach);
        }

    }

    @Override
    public void onViewDetached() {
        LevelAnalysisView contract = this.contract;
        if ((contract != null)) {
            ((BusinessView) contract).onViewDetached();
        }

    }

}
