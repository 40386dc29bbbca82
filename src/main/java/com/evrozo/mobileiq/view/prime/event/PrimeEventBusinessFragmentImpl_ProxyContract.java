/*
 * Proxy for PrimeEventView that posts each UI call to the main thread through a Handler, then
 * forwards it to the wrapped contract if one is set. The view attach and detach callbacks skip the
 * handler and are forwarded on the caller's thread. The null check runs when the posted task
 * executes, so a contract that is null at that moment turns the call into a no-op. Posted calls
 * run in the order they were posted.
 */
package com.evrozo.mobileiq.view.prime.event;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.prime.view.primeevent.PrimeEventView;
import com.belmenex.dumrul.rest.models.primeDashboard.PrimeEvent;

import java.util.List;

/**
 * Forwards view calls to the contract; UI updates are posted to the main thread.
 */
@Keep
public class PrimeEventBusinessFragmentImpl_ProxyContract implements PrimeEventView {

    /**
     * The wrapped view. It may be null, and every forward checks for that.
     */
    private PrimeEventView contract;
    private Looper looper = Looper.getMainLooper();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread in the order they were
     * posted.
     */
    private Handler handler = new Handler(looper);

    /**
     * The post helpers are the bodies of the posted runnables, and each one reads contract when it
     * runs.
     */
    private void postShowBusinessAlert(DialogData dialogData) {
        if (contract != null) contract.showBusinessAlert(dialogData);
    }

    private void postAddEvent(PrimeEvent event) {
        if (contract != null) contract.addEvent(event);
    }

    /**
     * The raw List parameter accepts the wildcard-typed list from setEvents as it is.
     */
    private void postSetEvents(List events) {
        if (contract != null) contract.setEvents(events);
    }

    private void postRefreshList() {
        if (contract != null) contract.refreshList();
    }

    private void postShowEventsView() {
        if (contract != null) contract.showEventsView();
    }

    private void postShowLoader() {
        if (contract != null) contract.showLoader();
    }

    private void postShowContent() {
        if (contract != null) contract.showContent();
    }

    private void postHideLoader() {
        if (contract != null) contract.hideLoader();
    }

    private void postShowFullScreenError(java.lang.String message) {
        if (contract != null) contract.showFullScreenError(message);
    }

    @Override
    public void addEvent(PrimeEvent event) {
        handler.post(() -> postAddEvent(event));
    }

    @Override
    public void hideLoader() {
        handler.post(() -> postHideLoader());
    }

    @Override
    public void onViewAttached(boolean fromRecreate, boolean fromStateRestore) {
        // Forwarded on the caller's thread without posting, so it does not wait behind UI updates
        // already queued.
        if (contract != null) contract.onViewAttached(fromRecreate, fromStateRestore);
    }

    @Override
    public void onViewDetached() {
        if (contract != null) contract.onViewDetached();
    }

    @Override
    public void refreshList() {
        handler.post(() -> postRefreshList());
    }

    @Override
    public void setEvents(List<? extends PrimeEvent> events) {
        // Only the list reference is captured, so any changes made to the list before the task
        // runs are what the contract sees.
        handler.post(() -> postSetEvents(events));
    }

    @Override
    public void showBusinessAlert(DialogData dialogData) {
        handler.post(() -> postShowBusinessAlert(dialogData));
    }

    @Override
    public void showContent() {
        handler.post(() -> postShowContent());
    }

    @Override
    public void showEventsView() {
        handler.post(() -> postShowEventsView());
    }

    @Override
    public void showFullScreenError(java.lang.String message) {
        handler.post(() -> postShowFullScreenError(message));
    }

    @Override
    public void showLoader() {
        handler.post(() -> postShowLoader());
    }
}
