/*
 * Stands between callers and a MoneyIncomesFilterView, relaying each contract method to the
 * wrapped contract field. All calls except onViewAttached and onViewDetached are posted to a
 * Handler on the main Looper. Those calls may come from any thread, return at once, and reach the
 * view later in the order they were posted. Each relay reads the field only when it runs and drops
 * the call if the field is null at that point. Calls made while no view is set are therefore lost
 * rather than queued.
 */
package com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.filter;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import app.moneyflow.model.ErrorCode;
import h.d.d.d.h.business.BusinessView;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.prime.view.moneyincomes.filter.MoneyIncomesFilterView;

/**
 * Forwards contract calls to the wrapped view on the main thread.
 */
@Keep
public class MoneyIncomesFilterBusinessFragmentImp_ProxyContract implements MoneyIncomesFilterView {
    /**
     * The wrapped view; while it is null, every relayed call is discarded.
     */
    private MoneyIncomesFilterView contract;
    private Looper looper = Looper.getMainLooper();
    /**
     * Bound to the main Looper at construction, which Looper.getMainLooper allows from any thread,
     * so the proxy need not be built on the main thread.
     */
    private Handler handler = new Handler(this.looper);

    @Override
    public void activePeriodView() {
        this.handler.post(() -> dispatchActivePeriodView());
    }

    /**
     * Copies the field to a local so the null check and the call use the same reference, even if
     * the field changes in between.
     */
    private void dispatchActivePeriodView() {
        MoneyIncomesFilterView moneyIncomesFilterView = this.contract;
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.activePeriodView();
        }
    }

    @Override
    public void onBack() {
        this.handler.post(() -> dispatchOnBack());
    }

    private void dispatchOnBack() {
        MoneyIncomesFilterView moneyIncomesFilterView = this.contract;
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.onBack();
        }
    }

    @Override
    public void onMoneyIncomesFilterError(ErrorCode errorCode) {
        // The lambda captures errorCode when the call is posted; the view later receives that same
        // reference, null included.
        this.handler.post(() -> dispatchMoneyIncomesFilterError(errorCode));
    }

    private void dispatchMoneyIncomesFilterError(ErrorCode errorCode) {
        MoneyIncomesFilterView moneyIncomesFilterView = this.contract;
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.onMoneyIncomesFilterError(errorCode);
        }
    }

    @Override
    public void onViewAttached(boolean recreated, boolean detached) {
        // Not posted: this runs immediately on the caller's thread. If a background thread calls
        // setPeriod and then onViewAttached, the view sees the attach first while setPeriod still
        // waits in the main queue.
        BusinessView businessView = this.contract;
        if (businessView != null) {
            businessView.onViewAttached(recreated, detached);
        }
    }

    @Override
    public void onViewDetached() {
        // Also synchronous, so a detach can reach the view ahead of calls already posted; those
        // still run afterwards if the field still holds a view.
        BusinessView businessView = this.contract;
        if (businessView != null) {
            businessView.onViewDetached();
        }
    }

    @Override
    public void passivePeriodView() {
        this.handler.post(() -> dispatchPassivePeriodView());
    }

    private void dispatchPassivePeriodView() {
        MoneyIncomesFilterView moneyIncomesFilterView = this.contract;
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.passivePeriodView();
        }
    }

    @Override
    public void setEndDatePicker(String pickerText) {
        // The posted calls for the picker texts, pattern, period and symbol type pass their
        // strings through unchanged, including null.
        this.handler.post(() -> dispatchSetEndDatePicker(pickerText));
    }

    private void dispatchSetEndDatePicker(String pickerText) {
        MoneyIncomesFilterView moneyIncomesFilterView = this.contract;
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.setEndDatePicker(pickerText);
        }
    }

    @Override
    public void setPattern(String pattern) {
        this.handler.post(() -> dispatchSetPattern(pattern));
    }

    private void dispatchSetPattern(String pattern) {
        MoneyIncomesFilterView moneyIncomesFilterView = this.contract;
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.setPattern(pattern);
        }
    }

    @Override
    public void setPeriod(String periodLabel) {
        this.handler.post(() -> dispatchSetPeriod(periodLabel));
    }

    private void dispatchSetPeriod(String periodLabel) {
        MoneyIncomesFilterView moneyIncomesFilterView = this.contract;
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.setPeriod(periodLabel);
        }
    }

    @Override
    public void setSelectDateActive(boolean active) {
        // The boolean is captured by value at post time, so the view gets the state as it was when
        // the call was made.
        this.handler.post(() -> dispatchSetSelectDateActive(active));
    }

    private void dispatchSetSelectDateActive(boolean active) {
        MoneyIncomesFilterView moneyIncomesFilterView = this.contract;
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.setSelectDateActive(active);
        }
    }

    @Override
    public void setStartDatePicker(String pickerText) {
        this.handler.post(() -> dispatchSetStartDatePicker(pickerText));
    }

    private void dispatchSetStartDatePicker(String pickerText) {
        MoneyIncomesFilterView moneyIncomesFilterView = this.contract;
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.setStartDatePicker(pickerText);
        }
    }

    @Override
    public void setSymbolType(String symbolTypeLabel) {
        this.handler.post(() -> dispatchSetSymbolType(symbolTypeLabel));
    }

    private void dispatchSetSymbolType(String symbolTypeLabel) {
        MoneyIncomesFilterView moneyIncomesFilterView = this.contract;
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.setSymbolType(symbolTypeLabel);
        }
    }

    @Override
    public void showBusinessAlert(DialogData dialogData) {
        this.handler.post(() -> dispatchShowBusinessAlert(dialogData));
    }

    private void dispatchShowBusinessAlert(DialogData dialogData) {
        BusinessView businessView = this.contract;
        if (businessView != null) {
            businessView.showBusinessAlert(dialogData);
        }
    }
}
