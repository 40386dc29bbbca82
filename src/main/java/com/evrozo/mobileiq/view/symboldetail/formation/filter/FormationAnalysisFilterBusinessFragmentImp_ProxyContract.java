/*
 * Wraps a FormationAnalysisFilterContract and forwards the view calls it implements. Attach and
 * detach go straight through on the calling thread. Loader, selection, alert and hide-filter calls
 * are queued on a main-looper Handler and applied later by the matching apply method. Each forward
 * is skipped while contract is null. For queued calls that check happens when the task runs, not
 * when it is posted.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.filter;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;

/**
 * Forwards view calls to the wrapped contract, posting UI updates to the main thread.
 */
@Keep
public class FormationAnalysisFilterBusinessFragmentImp_ProxyContract implements FormationAnalysisFilterContract {
    /**
     * Target of every forward; while it is null, every method here does nothing.
     */
    private FormationAnalysisFilterContract contract = null;
    /**
     * The Handler is bound to the main looper when the object is built. Queued updates therefore
     * run on the main thread, in the order they were posted, whichever thread made the call.
     */
    private Looper looper = Looper.getMainLooper();
    private Handler handler = new Handler(looper);

    /**
     * Lifecycle calls are not posted. Made from the main thread, they reach the contract ahead of
     * any update still waiting in the queue.
     */
    @Override
    public void onViewAttached(boolean isLandscape, boolean isTablet) {
        if(contract!=null){
            contract.onViewAttached(isLandscape, isTablet);
        }
    }

    @Override
    public void onViewDetached() {
        if(contract!=null){
            contract.onViewDetached();
        }
    }

    /**
     * Each show, hide and set method only captures its argument and posts it. The method returns
     * before the contract is touched.
     */
    @Override
    public void showLoader() {
        handler.post(this::applyShowLoader);
    }

    @Override
    public void hideLoader() {
        handler.post(this::applyHideLoader);
    }

    @Override
    public void setSelectedExchange(String selectedExchange) {
        handler.post(() -> applySelectedExchange(selectedExchange));
    }

    @Override
    public void setSelectedPeriod(String selectedPeriod) {
        handler.post(() -> applySelectedPeriod(selectedPeriod));
    }

    @Override
    public void setSelectedFormationType(String selectedFormationType) {
        handler.post(() -> applySelectedFormationType(selectedFormationType));
    }

    @Override
    public void setSelectedSymbol(String selectedSymbol) {
        handler.post(() -> applySelectedSymbol(selectedSymbol));
    }

    @Override
    public void setSelectedStatus(String selectedStatus) {
        handler.post(() -> applySelectedStatus(selectedStatus));
    }

    @Override
    public void setSelectedSize(String selectedSize) {
        handler.post(() -> applySelectedSize(selectedSize));
    }

    @Override
    public void setSelectedMaxLineError(String selectedMaxLineError) {
        handler.post(() -> applySelectedMaxLineError(selectedMaxLineError));
    }

    @Override
    public void setSelectedMinStrength(String selectedMinStrength) {
        handler.post(() -> applySelectedMinStrength(selectedMinStrength));
    }

    @Override
    public void showBusinessAlert(DialogData dialogData) {
        handler.post(() -> applyBusinessAlert(dialogData));
    }

    @Override
    public void hideFilterViews() {
        handler.post(this::applyHideFilterViews);
    }

    /**
     * The apply methods run on the main thread and read contract at that moment. Whatever contract
     * holds then decides whether the update lands.
     */
    private void applyShowLoader(){
        if(contract!=null){
            contract.showLoader();
        }
    }
    private void applyHideLoader(){
        if(contract!=null){
            contract.hideLoader();
        }
    }

    private void applySelectedExchange(String selectedExchange){
        if(contract!=null){
            contract.setSelectedExchange(selectedExchange);
        }
    }

    private void applySelectedPeriod(String selectedPeriod){
        if(contract!=null){
            contract.setSelectedPeriod(selectedPeriod);
        }
    }

    private void applySelectedFormationType(String selectedFormationType){
        if(contract!=null){
            contract.setSelectedFormationType(selectedFormationType);
        }
    }

    private void applySelectedSymbol(String selectedSymbol){
        if(contract!=null){
            contract.setSelectedSymbol(selectedSymbol);
        }
    }
    private void applySelectedStatus(String selectedStatus){
        if(contract!=null){
            contract.setSelectedStatus(selectedStatus);
        }
    }
    private void applySelectedSize(String selectedSize){
        if(contract!=null){
            contract.setSelectedSize(selectedSize);
        }
    }
    private void applySelectedMaxLineError(String selectedMaxLineError){
        if(contract!=null){
            contract.setSelectedMaxLineError(selectedMaxLineError);
        }
    }
    private void applySelectedMinStrength(String selectedMinStrength) {
        if(contract!=null){
            contract.setSelectedMinStrength(selectedMinStrength);
        }
    }

    private void applyBusinessAlert(final DialogData dialogData){
        if(contract!=null){
            contract.showBusinessAlert(dialogData);
        }
    }

    private void applyHideFilterViews(){
        if(contract!=null){
            contract.hideFilterViews();
        }
    }
}
