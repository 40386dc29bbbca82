/*
 * Wraps an EcoCalendarScreen so its UI calls can be made from any thread. Each screen method posts
 * a task to a main-looper Handler, and that task forwards the call to the wrapped contract if one
 * is set. Posted calls run later, in the order they were posted. The attach and detach callbacks
 * are instead forwarded directly on the caller's thread.
 */
package com.evrozo.mobileiq.view.news.economic;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.belmenex.mtxecocalendarlibrary.view.EcoCalendarScreen;

import app.model.calendar.dto.EcoCalendarData;
import app.model.calendar.enums.DateRange;
import h.d.d.d.h.business.BusinessView;

import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class MECBusinessFragmentImp_ProxyContract implements EcoCalendarScreen {

    private Handler handler;
    private Looper looper;
    /**
     * The forward target. While it is null, every forwarded call does nothing.
     */
    private EcoCalendarScreen contract;

    public MECBusinessFragmentImp_ProxyContract() {
        looper = Looper.getMainLooper();
        // Bound to the main looper, so every posted forward runs on the UI thread.
        handler = new Handler(looper);
    }

    private void forwardHideLoader() {
        // The field is read once into a local so the null check and the call use the same
        // reference, even if the field changes in between.
        EcoCalendarScreen contract = this.contract;
        if (contract != null) {
            contract.hideLoader();
        }
    }

    private void forwardEndDate(String data) {
        EcoCalendarScreen contract = this.contract;
        if (contract != null) {
            contract.setEndDate(data);
        }
    }

    private void forwardShowLoader() {
        EcoCalendarScreen contract = this.contract;
        if (contract != null) {
            contract.showLoader();
        }
    }

    private void forwardStartDate(String data) {
        EcoCalendarScreen contract = this.contract;
        if (contract != null) {
            contract.setStartDate(data);
        }
    }

    private void forwardBusinessAlert(DialogData data) {
        // Casting null yields null, so the check still guards a missing contract.
        BusinessView contract1 = ((BusinessView) contract);

        if (contract1 != null) {
            contract1.showBusinessAlert(data);
        }
    }

    private void forwardUiCheck(DateRange data) {
        EcoCalendarScreen contract = this.contract;
        if (contract != null) {
            contract.uiCheck(data);
        }
    }

    private void forwardMecData(List<EcoCalendarData> data) {
        EcoCalendarScreen contract = this.contract;
        if (contract != null) {
            contract.setMECData(data);
        }
    }

    private void forwardFilterVisible(boolean data) {
        EcoCalendarScreen contract = this.contract;
        if (contract != null) {
            contract.isFilterVisible(data);
        }
    }

    @Override
    public void hideLoader() {
        // Posting lets the caller return at once, and hideLoader runs later on the main thread.
        handler.post(() -> forwardHideLoader());
    }

    @Override
    public void setEndDate(String data) {
        handler.post(() -> forwardEndDate(data));
    }

    @Override
    public void showLoader() {
        handler.post(() -> forwardShowLoader());
    }

    @Override
    public void setStartDate(String data) {
        handler.post(() -> forwardStartDate(data));
    }

    @Override
    public void showBusinessAlert(DialogData data) {
        handler.post(() -> forwardBusinessAlert(data));
    }

    @Override
    public void uiCheck(DateRange data) {
        handler.post(() -> forwardUiCheck(data));
    }

    @Override
    public void setMECData(List<EcoCalendarData> data) {
        handler.post(() -> forwardMecData(data));
    }

    @Override
    public void isFilterVisible(boolean data) {
        handler.post(() -> forwardFilterVisible(data));
    }

    @Override
    public void onViewAttached(boolean data, boolean data1) {
        // Not posted, so it runs immediately on the calling thread.
        BusinessView contract1 = ((BusinessView) contract);
        if (contract1 != null) {
            contract1.onViewAttached(data, data1);
        }
    }

    @Override
    public void onViewDetached() {
        BusinessView contract1 = ((BusinessView) contract);
        if (contract1 != null) {
            contract1.onViewDetached();
        }
    }
}
