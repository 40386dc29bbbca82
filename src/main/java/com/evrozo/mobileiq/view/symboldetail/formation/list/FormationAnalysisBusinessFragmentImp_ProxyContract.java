/*
 * Implements ListView2 by forwarding each call to a wrapped contract and moving the UI calls onto
 * the main thread. Each UI method posts a runnable to a Handler bound to the main Looper. When the
 * runnable runs, its private forward method calls the contract if one is set and skips the call
 * otherwise. onViewAttached and onViewDetached are not posted: they run at once on the caller's
 * thread.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.list;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.mtxformationanalysis.view.list.ListView2;

import app.models.scanner.ChartResponse;

@Keep
public class FormationAnalysisBusinessFragmentImp_ProxyContract implements ListView2 {

    /**
     * Checked for null when each posted call runs, not when it is posted.
     */
    private ListView2 contract;

    private Looper looper = Looper.getMainLooper();

    /**
     * Bound to the main Looper at construction, so the proxy can be created on any thread and
     * posted calls still run on the UI thread in the order they were posted.
     */
    private Handler handler = new Handler(looper);

    public FormationAnalysisBusinessFragmentImp_ProxyContract() {

    }

    @Override
    public void licenseUiController() {
        handler.post(() -> {
            forwardLicenseUiController();
        });
    }

    @Override
    public void showLoader() {
        handler.post(() -> {
            forwardShowLoader();
        });
    }

    @Override
    public void setData(final ChartResponse.ChartItem[] items, boolean isClean) {
        // Only the array reference is captured, so changes made to the array before the posted
        // call runs are seen by the contract.
        handler.post(() -> {
            forwardSetData(items, isClean);
        });
    }

    @Override
    public void clearList() {
        handler.post(() -> {
            forwardClearList();
        });
    }

    @Override
    public void setFilterDrawableView(final boolean isDefaultFilter) {
        handler.post(() -> {
            forwardSetFilterDrawableView(isDefaultFilter);
        });
    }

    @Override
    public void showBusinessAlert(final DialogData typeConfiguration) {
        handler.post(() -> {
            forwardShowBusinessAlert(typeConfiguration);
        });
    }

    @Override
    public void hideLoader() {
        handler.post(() -> {
            forwardHideLoader();
        });
    }

    /**
     * Forwarded synchronously, unlike the posted methods, so it can reach the contract before UI
     * calls that were posted earlier but have not run yet.
     */
    @Override
    public void onViewAttached(boolean configurationChanged, boolean hasSavedInstanceState) {
        if (contract != null) {
            contract.onViewAttached(configurationChanged, hasSavedInstanceState);
        }
    }

    @Override
    public void onViewDetached() {
        if (contract != null) {
            contract.onViewDetached();
        }
    }

    private void forwardLicenseUiController() {
        if (contract != null) {
            contract.licenseUiController();
        }
    }

    private void forwardShowLoader() {
        if (contract != null) {
            contract.showLoader();
        }
    }

    private void forwardSetData(final ChartResponse.ChartItem[] items, boolean isClean) {
        if (contract != null) {
            contract.setData(items, isClean);
        }
    }

    private void forwardClearList() {
        if (contract != null) {
            contract.clearList();
        }
    }

    private void forwardSetFilterDrawableView(final boolean isDefaultFilter) {
        if (contract != null) {
            contract.setFilterDrawableView(isDefaultFilter);
        }
    }

    private void forwardShowBusinessAlert(final DialogData typeConfiguration) {
        if (contract != null) {
            contract.showBusinessAlert(typeConfiguration);
        }
    }

    private void forwardHideLoader() {
        if (contract != null) {
            contract.hideLoader();
        }
    }

}
