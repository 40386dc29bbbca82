/*
 * Implements ReturnComparisonView by passing each call to a wrapped contract. The loader, alert,
 * date-picker and wealth-list calls are posted to a main-looper Handler and run later on the main
 * thread. onViewAttached and onViewDetached are passed on at once, on the caller's thread. Every
 * call is dropped while contract is null.
 */
package com.evrozo.mobileiq.view.returncomparison.businessImp;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.framework.ui.popup.date.DatePicker;
import com.evrozo.mobile.returncomparisonlib.view.ReturnComparisonView;
import com.belmenex.dumrul.rest.models.wealth.Wealth;

import java.util.List;

// Forwards view calls to the contract; UI calls are posted to the main thread.
@Keep
public class RCBusinessFragmentImp_ProxyContract implements ReturnComparisonView {

    private Looper looper;
    private Handler handler;

    {
        looper = Looper.getMainLooper();
        handler = new Handler(looper);
    }

    /**
     * Read when each posted runnable runs, not when it is posted, so a contract set or cleared in
     * between decides whether that call is delivered.
     */
    private ReturnComparisonView contract;

    private void dispatchBusinessAlert(DialogData p0) {
         if (contract != null) {
             contract.showBusinessAlert(p0);
         }
    }

    
    private void dispatchDatePicker(DatePicker p0) {
         if (contract != null) {
             contract.showDatePickerr(p0);
         }
    }

    
    private void dispatchShowLoader() {
         if (contract != null) {
             contract.showLoader();
         }
    }

    
    private void dispatchHideLoader() {
         if (contract != null) {
             contract.hideLoader();
         }
    }

    
    private void dispatchWealthList(List<? extends Wealth> p0) {
         if (contract != null) {
             contract.setWealthList(p0);
         }
    }

    /**
     * Posts run in the order they were posted, so a showLoader followed by a hideLoader from one
     * thread reaches the contract in that order.
     */
    @Override
    public void hideLoader() {
            handler.post(() -> {
                dispatchHideLoader();
            });
    }

    /**
     * Not posted, so it can reach the contract before UI calls that were posted earlier but have
     * not run yet.
     */
    @Override
    public void onViewAttached(boolean p0, boolean p1) {
         if (contract != null) {
            contract.onViewAttached(p0, p1);
         }
    }

    @Override
    public void onViewDetached() {
         if (contract != null) {
            contract.onViewDetached();
         }
    }

    @Override
    public void setWealthList(List<? extends Wealth> p0) {
            handler.post(() -> {
                dispatchWealthList(p0);
            });
    }

    @Override
    public void showBusinessAlert(DialogData p0) {
            handler.post(() -> {
                dispatchBusinessAlert(p0);
            });
    }

    @Override
    public void showDatePickerr(DatePicker p0) {
            handler.post(() -> {
                dispatchDatePicker(p0);
            });
    }

    @Override
    public void showLoader() {
            handler.post(() -> {
                dispatchShowLoader();
            });
    }
}
