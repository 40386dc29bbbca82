/*
 * Keeps a futures order form's price in step with the symbol's best ask and bid. Depth updates
 * arrive through onDepthUpdate, which stores the latest non-null prices and posts formatted
 * quantities and prices to the view on the main thread. placeOrder later copies one stored price
 * into the order through onPriceEntered. onOrderLoaded and subscribe start the depth subscription
 * and unsubscribe stops it. Both start paths need the license check on the LoginManager, and all
 * three go through the subscribed flag, so subscribeDepth and unsubscribeDepth calls strictly
 * alternate.
 */
package com.evrozo.mobileiq.view.depth.compact;

import android.os.Handler;
import android.os.Looper;

import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.auth.session.MarketDataSubscriber;
import app.auth.session.OrderManager;
import app.auth.session.UserSettings;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.order.futures.FuturesOrderPresenterImpl;
import app.trading.codes.Side;

public class CompactDepthController extends FuturesOrderPresenterImpl<CompactDepthView> implements CompactDepthPresenterApi, MarketDataSubscriber.DepthUpdateCallback {

    /**
     * True between a subscribeDepth call and its matching unsubscribeDepth, so repeated subscribe
     * or unsubscribe calls reach the market-data source only once.
     */
    private boolean subscribed = false;
    /**
     * Last non-null ask. It stays null until the first ask arrives, and until then placeOrder
     * ignores Sell.
     */
    private Double sellPrice = null;
    /**
     * Last non-null bid, used by placeOrder for Buy.
     */
    private Double buyPrice = null;
    /**
     * Bound to the main looper, so pushPrices reaches the view on the UI thread.
     */
    private Handler mainHandler;
    private LoginManager marketState;

    public CompactDepthController(LoginManager marketDataStatusHandler, UserSettings userSettings, MarketDataSubscriber marketDataSource, MarketDataRequester marketDataRequester, OrderManager orderManager, LocaleFormatter localeFormatter, NumberFormatter priceFormatter) {
        super(userSettings, marketDataSource, marketDataRequester, orderManager, localeFormatter, priceFormatter);
        this.marketState = marketDataStatusHandler;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDepthUpdate(String symbol, Double ask, Double bid, Long askQty, Long bidQty) {
        // A null side keeps the earlier price: after an ask of 101.5, an update with a null ask
        // leaves sellPrice at 101.5. The null is still posted, and the view skips it.
        if (ask != null) {
            sellPrice = ask;
        }

        if (bid != null) {
            buyPrice = bid;
        }

        // Updates arrive off the UI thread
        mainHandler.post(() -> pushPrices(askQty, bidQty, ask, bid));
    }

    /**
     * Does nothing until a price for that side has arrived. The price is formatted with the
     * symbol's fraction.
     */
    @Override
    public void placeOrder(Side side) {
        if (side.equals(Side.Buy) && buyPrice != null) {
            onPriceEntered(getPriceFormatter().formatFixed(buyPrice, getSymbol2().getFraction()), false);
        } else if (side.equals(Side.Sell) && sellPrice != null) {
            onPriceEntered(getPriceFormatter().formatFixed(sellPrice, getSymbol2().getFraction()), false);
        }
    }

    @Override
    public void unsubscribe() {
        unsubscribeQuotes();
    }

    /**
     * Quantities get 0 decimals and prices the symbol's fraction, so with fraction 2 an ask of
     * 101.5 is formatted with two decimals. Null arguments stay null, and nothing is pushed once
     * getView() returns null.
     */
    private void pushPrices(Long askQty, Long bidQty, Double ask, Double bid) {
        if (getView() != null) {
            getView().setPrices(
                    askQty != null ? getPriceFormatter().formatFixed(askQty.longValue(), 0) : null,
                    bidQty != null ? getPriceFormatter().formatFixed(bidQty.longValue(), 0) : null,
                    ask != null ? getPriceFormatter().formatFixed(ask.doubleValue(), getSymbol2().getFraction().intValue()) : null,
                    bid != null ? getPriceFormatter().formatFixed(bid.doubleValue(), getSymbol2().getFraction().intValue()) : null);
        }
    }

    private void subscribeQuotes() {
        if (!subscribed) {
            // Without the license nothing is subscribed and the flag stays false, so a later call
            // tries again.
            if (marketState.hasVdPoolLicense()) {
                getMarketDataSource().subscribeDepth(getSymbolName());
                subscribed = true;
            }
        }
    }

    private void unsubscribeQuotes() {
        // Does nothing when no subscription was made, for example when the license check failed.
        if (subscribed) {
            getMarketDataSource().unsubscribeDepth(getSymbolName());
            subscribed = false;
        }
    }

    /**
     * Called from the presenter's onDetach on every resume. It makes again the subscription that
     * onAttach cancelled on pause; on the first resume the one made in onOrderLoaded (while the
     * view is created) is still there.
     */
    @Override
    public void subscribe() {
        subscribeQuotes();
    }

    @Override
    protected void onOrderLoaded() {
        super.onOrderLoaded();
        // Runs only with the license and an attached view. The callback is registered before
        // subscribing, so the first update has a receiver. showDepth then reveals the area that
        // bindHolder hid. Without these conditions the depth stays hidden and no callback is set.
        if (marketState.hasVdPoolLicense() && getView() != null) {
            getMarketDataSource().setDepthUpdateCallback(this);
            getView().showDepth();
            subscribeQuotes();
        }
    }
}
