/*
 * Turns the notification carried in a newly created screen's intent extras into one screen action.
 * NotificationBundleParser first reads the extras into its own message form, then dispatches it
 * back to this object as a NotificationHandler. Each handler callback forwards its arguments to
 * one abstract open*, clear*, close* or ignore* method that a concrete screen implements. The
 * message id always travels on as the ruleCode argument. The parser field must be filled before
 * onPostCreate runs, and nothing else is shared between calls.
 */
package notification.list;

import android.os.Bundle;

import com.belmenex.bridgemodule.models.response.notification.OrderSide;

import app.nav.BaseActivity;
import h.d.e.push.NotificationBundleParser;
import h.d.e.push.NotificationHandler;

/**
 * Host of a tapped notification: once the screen is created, the notification in the intent
 * extras is parsed and its action is handed to the matching open*, clear* or ignore* method of
 * the subclass. The parser is set by NotificationAdapterInjector before onCreate.
 */
public abstract class NotificationListHost extends BaseActivity implements NotificationHandler {

    /**
     * Package-private so an injector in the same package can fill it. If it is still null when the
     * intent has extras, onPostCreate throws a NullPointerException.
     */
    NotificationBundleParser parser;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A non-null savedInstanceState means the activity is being rebuilt from the same intent,
        // for example after rotation or process restore. Skipping then keeps the notification's
        // action from running twice. No extras means the screen was not opened from a
        // notification, so there is nothing to parse.
        if (savedInstanceState == null && getIntent().getExtras() != null) {
            // parse builds the parser's message from the extras, and dispatch calls back the
            // matching on* method on this handler.
            parser.dispatch(parser.parse(getIntent().getExtras()), this);
        }
    }

    public abstract void openDetail(String ruleCode, String symbolName);

    public abstract void openNews(String ruleCode, String newsId);

    public abstract void openCmsDetail(String ruleCode, String itemId);

    public abstract void openPortfolio(String ruleCode, String portfolioDate);

    public abstract void openFuturesOrder(String ruleCode, String symbolName, OrderSide side);

    public abstract void openSharesOrder(String ruleCode, String symbolName, OrderSide side);

    public abstract void openOrderList(String ruleCode, String portfolioDate);

    public abstract void openBrokerageHouse(String ruleCode, String symbolName);

    public abstract void openUrl(String ruleCode, String url);

    public abstract void openChart(String ruleCode, String alarmKey, String symbolName, OrderSide side);

    public abstract void openDepthTab(String ruleCode, String symbol);

    public abstract void openChartTab(String ruleCode, String symbol);

    public abstract void clearNotification(String ruleCode);

    public abstract void closeNotificationMessage(String ruleCode);

    public abstract void clearNotificationAlert(String ruleCode);

    public abstract void ignoreNotification(String ruleCode);

    public abstract void ignoreNotificationMessage(String ruleCode);

    /**
     * From here, each callback passes its arguments through unchanged and in the same order. A
     * subclass therefore receives the parser's message id as ruleCode.
     */
    @Override
    public void onSymbolDetail(String messageId, String symbol) {
        openDetail(messageId, symbol);
    }

    @Override
    public void onNewsDetail(String messageId, String itemId) {
        openNews(messageId, itemId);
    }

    @Override
    public void onContent(String messageId, String itemId) {
        openCmsDetail(messageId, itemId);
    }

    @Override
    public void onPortfolio(String messageId, String exchange) {
        // The handler's exchange argument arrives in openPortfolio as portfolioDate, with no
        // conversion.
        openPortfolio(messageId, exchange);
    }

    /**
     * onViopOrder leads to the futures order screen and onStockOrder below to the shares order
     * screen. Both keep the OrderSide as given.
     */
    @Override
    public void onViopOrder(String messageId, String symbol, OrderSide orderSide) {
        openFuturesOrder(messageId, symbol, orderSide);
    }

    @Override
    public void onStockOrder(String messageId, String symbol, OrderSide orderSide) {
        openSharesOrder(messageId, symbol, orderSide);
    }

    @Override
    public void onOrderList(String messageId, String exchange) {
        // As with onPortfolio, the exchange value is handed on in the portfolioDate slot.
        openOrderList(messageId, exchange);
    }

    @Override
    public void onSymbolDistribution(String messageId, String symbol) {
        openBrokerageHouse(messageId, symbol);
    }

    @Override
    public void onOpenUrl(String messageId, String url) {
        openUrl(messageId, url);
    }

    @Override
    public void onTradeIdea(String messageId, String itemId, String symbol, OrderSide orderSide) {
        // The trade idea's itemId becomes openChart's alarmKey, followed by symbol and side.
        openChart(messageId, itemId, symbol, orderSide);
    }

    @Override
    public void onSymbolDepth(String messageId, String symbol) {
        openDepthTab(messageId, symbol);
    }

    @Override
    public void onSymbolGraph(String messageId, String symbol) {
        openChartTab(messageId, symbol);
    }

    /**
     * The callbacks from here carry only the message id, and each maps to one of the clear*,
     * close* or ignore* methods.
     */
    @Override
    public void onNoAction(String messageId) {
        clearNotification(messageId);
    }

    @Override
    public void onOfferList(String messageId) {
        closeNotificationMessage(messageId);
    }

    @Override
    public void onOpenWatchList(String messageId) {
        clearNotificationAlert(messageId);
    }

    @Override
    public void onOpenSymbolList(String messageId) {
        ignoreNotification(messageId);
    }

    @Override
    public void onModelPortfolio(String messageId) {
        ignoreNotificationMessage(messageId);
    }
}
