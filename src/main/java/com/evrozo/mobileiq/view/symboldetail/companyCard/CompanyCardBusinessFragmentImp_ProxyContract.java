/*
 * Relays each CompanyCardView call to the instance held in the contract field, and drops the call
 * while that field is null. onViewAttached and onViewDetached run at once on the caller's thread.
 * The loader, card, bottom-section and alert calls are queued on the main looper through one
 * Handler, so callers may make them from a background thread. Queued calls run in the order they
 * were posted, and each looks up the contract only when it executes.
 */
package com.evrozo.mobileiq.view.symboldetail.companyCard;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.evrozo.companycard.view.CompanyCardView;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.belmenex.dumrul.rest.models.companyCard.CompanyCardResponseItem;

import app.shareholder.HolderRole;

// Forwards view calls to the current contract; UI updates are posted to the main thread.
@Keep
public class CompanyCardBusinessFragmentImp_ProxyContract implements CompanyCardView {
    private final Looper looper;
    /**
     * Bound to the main looper in the constructor, so every posted lambda runs on the UI thread,
     * one at a time, in posting order.
     */
    private final Handler handler;
    
    /**
     * Null means forwarded calls are discarded. Posted tasks read this at run time, not at post
     * time, so changing it while updates are pending sends them to the new value or drops them.
     */
    private CompanyCardView contract;
    
    
    public CompanyCardBusinessFragmentImp_ProxyContract() {
        super();
        looper = Looper.getMainLooper();
        handler = new Handler(looper);
    }
    
    
    @Override
    public void onViewAttached(boolean isFirstTimeView, boolean isLoadingComplete) {
        // Copying the field into a local means the null check and the call use the same reference,
        // even if another thread changes the field in between.
        CompanyCardView target = contract;
        if (target != null) {
            target.onViewAttached(isFirstTimeView, isLoadingComplete);
        }
    }
    
    @Override
    public void onViewDetached() {
        CompanyCardView target = contract;
        if (target != null) {
            target.onViewDetached();
        }
    }
    
    
    @Override
    public void showLoader() {
        // The call returns before the loader appears. A hideLoader posted afterwards still runs
        // after it, because both go through the same handler queue.
        this.handler.post(() -> {
            CompanyCardView target = this.contract;
            if (target != null) {
                target.showLoader();
            }
        });
    }
    
    @Override
    public void hideLoader() {
        this.handler.post(() -> {
            CompanyCardView target = this.contract;
            if (target != null) {
                target.hideLoader();
            }
        });
    }
    
    @Override
    public void setBottomSectionPart(@NonNull HolderRole holderRole) {
        this.handler.post(() -> {
            CompanyCardView target = this.contract;
            if (target != null) {
                target.setBottomSectionPart(holderRole);
            }
        });
    }
    
    @Override
    public void setCompanyCard(@NonNull CompanyCardResponseItem companyCardResponseItem, @NonNull HolderRole holderRole) {
        this.handler.post(() -> {
            CompanyCardView target = this.contract;
            if (target != null) {
                target.setCompanyCard(companyCardResponseItem, holderRole);
            }
        });
    }
    
    @Override
    public void setCompanyCardUI(@NonNull CompanyCardResponseItem uiData) {
        this.handler.post(() -> {
            CompanyCardView target = this.contract;
            if (target != null) {
                target.setCompanyCardUI(uiData);
            }
        });
    }
    
    @Override
    public void showBusinessAlert(@NonNull DialogData dialogData) {
        this.handler.post(() -> {
            CompanyCardView target = this.contract;
            if (target != null) {
                target.showBusinessAlert(dialogData);
            }
        });
    }
}
