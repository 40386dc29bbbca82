/*
 * Callback contract that NotificationBundleParser.dispatch drives, with one method per
 * notification action. Every method receives the message id taken from the parsed extras.
 */
package h.d.e.push;

import com.belmenex.bridgemodule.models.response.notification.OrderSide;

public interface NotificationHandler {
    void onOfferList(String messageId);
    void onOpenWatchList(String messageId);
    void onOpenSymbolList(String messageId);
    void onNewsDetail(String messageId, String itemId);
    /**
     * Receives both an item id and a symbol plus order side, which makes it the only callback that
     * gets an item together with trade details.
     */
    void onTradeIdea(String messageId, String itemId, String symbol, OrderSide orderSide);
    void onOpenUrl(String messageId, String url);
    void onNoAction(String messageId);
    void onSymbolDetail(String messageId, String symbol);
    void onSymbolGraph(String messageId, String symbol);
    void onSymbolDepth(String messageId, String symbol);
    void onSymbolDistribution(String messageId, String symbol);
    void onModelPortfolio(String messageId);
    void onStockOrder(String messageId, String symbol, OrderSide orderSide);
    void onViopOrder(String messageId, String symbol, OrderSide orderSide);
    /**
     * Receives the model's exchangeId; onPortfolio below works the same way.
     */
    void onOrderList(String messageId, String exchange);
    void onPortfolio(String messageId, String exchange);
    void onContent(String messageId, String itemId);
}
