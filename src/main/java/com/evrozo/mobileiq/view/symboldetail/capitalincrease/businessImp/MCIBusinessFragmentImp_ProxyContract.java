/*
 * Forwards DividendView calls to a wrapped view. The loader, list, date header and alert calls are
 * posted to a Handler on the main looper. These may therefore come from any thread and reach the
 * view later, in the order they were posted. The attach and detach calls instead run at once on
 * the caller's thread. Every forward checks contract at the moment it runs, so a call is dropped
 * if no view is set by then.
 */
package com.evrozo.mobileiq.view.symboldetail.capitalincrease.businessImp;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.belmenex.dumrul.rest.models.dividend.Dividend;
import com.belmenex.mtxcapitalincreaselibrary.view.DividendView;

import h.d.d.d.h.business.BusinessView;

import java.util.List;

@Keep
public class MCIBusinessFragmentImp_ProxyContract implements DividendView {

    /**
     * Read when each posted task runs, not when it is posted, so a view cleared in between
     * receives nothing.
     */
    private DividendView contract;
    private Looper looper = Looper.getMainLooper();
    /**
     * Bound to the main looper, so every posted task runs on the UI thread, one after another, in
     * posting order.
     */
    private Handler handler = new Handler(looper);

    private void showLoaderOnMain() {
        if (contract != null) {
            contract.showLoader();
        }
    }

    private void setDividendListOnMain(List<? extends Dividend> dividends) {
        if (contract != null) {
            contract.setDividendList(dividends);
        }
    }

    private void hideDateHeaderOnMain() {
        if (contract != null) {
            contract.hideDateHeader();
        }
    }

    /**
     * The alert and lifecycle forwards cast the view to BusinessView, so the wrapped view must
     * also implement it or the cast throws ClassCastException.
     */
    private void showBusinessAlertOnMain(DialogData dialogData) {
        if (contract != null) {
            ((BusinessView) contract).showBusinessAlert(dialogData);
        }
    }

    private void hideLoaderOnMain() {
        if (contract != null) {
            contract.hideLoader();
        }
    }

    @Override
    public void hideDateHeader() {
        handler.post(this::hideDateHeaderOnMain);
    }

    @Override
    public void hideLoader() {
        handler.post(this::hideLoaderOnMain);
    }

    /**
     * Unlike the other calls this one is not posted, so it can reach the view before tasks that
     * were posted earlier have run.
     */
    @Override
    public void onViewAttached(boolean recreated, boolean detached) {
        if (contract != null) {
            ((BusinessView) contract).onViewAttached(recreated, detached);
        }
    }

    @Override
    public void onViewDetached() {
        if (contract != null) {
            ((BusinessView) contract).onViewDetached();
        }
    }

    @Override
    public void setDividendList(List<? extends Dividend> dividends) {
        // The lambda captures the list reference, not a copy, so the view gets the list as it
        // stands when the task runs.
        handler.post(() -> setDividendListOnMain(dividends));
    }

    @Override
    public void showBusinessAlert(DialogData dialogData) {
        handler.post(() -> showBusinessAlertOnMain(dialogData));
    }

    @Override
    public void showLoader() {
        handler.post(this::showLoaderOnMain);
    }
}
