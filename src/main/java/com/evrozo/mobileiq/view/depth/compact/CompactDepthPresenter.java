/*
 * View implementation of the compact depth widget, built on the futures order view. It writes
 * formatted prices into the holder's texts and reveals the depth area when asked. Taps on the bid
 * and ask texts become placeOrder calls on the controller. onAttach and onDetach ask the
 * controller to unsubscribe or subscribe before the base class handles the event.
 */
package com.evrozo.mobileiq.view.depth.compact;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.evrozo.mobileiq.R;

import app.core.config.DefaultConfig;
import app.order.futures.FuturesOrderViewImpl;
import app.support.ThemeAttributeHelper;
import app.trading.codes.Side;

public class CompactDepthPresenter extends FuturesOrderViewImpl<CompactDepthHolder> implements CompactDepthView {

  /**
   * The same object the base class receives, kept here typed as the depth API so that subscribe,
   * unsubscribe and placeOrder can be called.
   */
  private CompactDepthPresenterApi presenterApi;

    public CompactDepthPresenter(CompactDepthHolder view, DefaultConfig defaultConfig, CompactDepthPresenterApi presenterApi) {
        super(view, defaultConfig, presenterApi);
        this.presenterApi = presenterApi;
    }

    /**
     * Bound to the bid text: it requests Buy, which uses the stored bid.
     */
    private void onCancelClicked(View view) {
        presenterApi.placeOrder(Side.Buy);
    }

    /**
     * Bound to the ask text: it requests Sell, which uses the stored ask.
     */
    private void onSideClicked(View view) {
        presenterApi.placeOrder(Side.Sell);
    }

    protected int getMatchColor() {
        return ContextCompat.getColor(getContext2(), R.color.updateColor);
    }

    protected int getMismatchColor() {
        return ThemeAttributeHelper.getThemeColor(getContext2(), R.attr.picker_font);
    }

    @Override
    public void setPrices(String askQuantity, String bidQuantity, String ask, String bid) {
        // Each argument is applied only when it is non-null, so a partial update leaves the other
        // texts showing their previous values.
        if (askQuantity != null && hasView(getHolder().getAskQuantityView())) {
            getHolder().getAskQuantityView().setText(askQuantity);
        }
        if (bidQuantity != null && hasView(getHolder().getBidQuantityView())) {
            getHolder().getBidQuantityView().setText(bidQuantity);
        }
        if (ask != null && hasView(getHolder().getAskView())) {
            getHolder().getAskView().setText(ask);
        }
        if (bid != null && hasView(getHolder().getBidView())) {
            getHolder().getBidView().setText(bid);
        }
    }

    @Override
    public void showDepth() {
        if (hasView(getHolder().getDepthView())) {
            getHolder().getDepthView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach() {
        // Unsubscribes before the base onAttach runs.
        presenterApi.unsubscribe();
        super.onAttach();
    }

    @Override
    public void onDetach() {
        // Subscribes the depth again after onAttach's unsubscribe (on pause).
        presenterApi.subscribe();
        super.onDetach();
    }

    @Override
    public void bindHolder(CompactDepthHolder holder) {
        super.bindHolder(holder);
        // The depth area starts out GONE and becomes visible only through showDepth.
        if (hasView(holder.getDepthView())) {
            holder.getDepthView().setVisibility(View.GONE);
        }
        // Tap listeners are set only for texts that exist in the layout.
        if (hasView(holder.getBidView())) {
            getHolder().getBidView().setOnClickListener(view -> {
                onCancelClicked(view);
            });
        }
        if (hasView(holder.getAskView())) {
            getHolder().getAskView().setOnClickListener(view -> {
                onSideClicked(view);
            });
        }
    }
}
