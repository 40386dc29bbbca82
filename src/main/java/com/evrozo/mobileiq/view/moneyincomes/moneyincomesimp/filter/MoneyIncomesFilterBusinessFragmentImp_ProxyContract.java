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
     * This field is read when a posted call runs, not when it is posted. If it is null at that
     * moment, the call is dropped without notice.
     */
    private MoneyIncomesFilterView contract;
    private Looper looper = Looper.getMainLooper();
    /**
     * Bound to the main looper at construction. Posted calls therefore run on the main thread, in
     * the order they were posted, whatever thread made them.
     */
    private Handler handler = new Handler(this.looper);

    @Override
    public void activePeriodView() {
        // Returns at once; the view method runs later, on the main thread.
        this.handler.post(() -> dispatchActivePeriodView());
    }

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
        // errorCode is captured by the lambda and delivered unchanged, null included.
        this.handler.post(() -> dispatchMoneyIncomesFilterError(errorCode));
    }

    private void dispatchMoneyIncomesFilterError(ErrorCode errorCode) {
        MoneyIncomesFilterView moneyIncomesFilterView = this.contract;
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.onMoneyIncomesFilterError(errorCode);
        }
    }

    /**
     * Not posted: attach and detach reach the view synchronously on the caller's thread, ahead of
     * any posted calls still queued.
     */
    @Override
    public void onViewAttached(boolean z, boolean z2) {
        BusinessView businessView = this.contract;
        if (businessView != null) {
            businessView.onViewAttached(z, z2);
        }
    }

    @Override
    public void onViewDetached() {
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
    public void setEndDatePicker(String v) {
        this.handler.post(() -> dispatchSetEndDatePicker(v));
    }

    private void dispatchSetEndDatePicker(String v) {
        MoneyIncomesFilterView moneyIncomesFilterView = this.contract;
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.setEndDatePicker(v);
        }
    }

    @Override
    public void setPattern(String str) {
        this.handler.post(() -> dispatchSetPattern(str));
    }

    private void dispatchSetPattern(String str) {
        MoneyIncomesFilterView moneyIncomesFilterView = this.contract;
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.setPattern(str);
        }
    }

    @Override
    public void setPeriod(String str) {
        this.handler.post(() -> dispatchSetPeriod(str));
    }

    private void dispatchSetPeriod(String str) {
        MoneyIncomesFilterView moneyIncomesFilterView = this.contract;
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.setPeriod(str);
        }
    }

    @Override
    public void setSelectDateActive(boolean z) {
        this.handler.post(() -> dispatchSetSelectDateActive(z));
    }

    private void dispatchSetSelectDateActive(boolean z) {
        MoneyIncomesFilterView moneyIncomesFilterView = this.contract;
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.setSelectDateActive(z);
        }
    }

    @Override
    public void setStartDatePicker(String v) {
        this.handler.post(() -> dispatchSetStartDatePicker(v));
    }

    private void dispatchSetStartDatePicker(String v) {
        MoneyIncomesFilterView moneyIncomesFilterView = this.contract;
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.setStartDatePicker(v);
        }
    }

    @Override
    public void setSymbolType(String str) {
        this.handler.post(() -> dispatchSetSymbolType(str));
    }

    private void dispatchSetSymbolType(String str) {
        MoneyIncomesFilterView moneyIncomesFilterView = this.contract;
        if (moneyIncomesFilterView != null) {
            moneyIncomesFilterView.setSymbolType(str);
        }
    }

    @Override
    public void showBusinessAlert(DialogData dialogData) {
        this.handler.post(() -> dispatchShowBusinessAlert(dialogData));
    }

    /**
     * Typed as BusinessView because showBusinessAlert is reached through that contract.
     */
    private void dispatchShowBusinessAlert(DialogData dialogData) {
        BusinessView businessView = this.contract;
        if (businessView != null) {
            businessView.showBusinessAlert(dialogData);
        }
    }
}
