/*
 * Manages stream subscriptions over an MQTT connection for order-book depth and symbol price
 * updates, and turns each incoming message into boxed values for the registered callbacks. Depth
 * subscriptions are kept one per symbol in a map. Symbol updates share a single stored request,
 * which each subscribe call replaces. Two stream listeners convert messages: absent fields become
 * null, and zero prices can be swapped for the day close. Callbacks are set through setters; while
 * a callback is null its messages are dropped. A separate one-shot market data lookup goes through
 * the injected interactor.
 */
package app.auth.session;

import com.evrozo.radix.messages.DepthTable;
import com.evrozo.radix.messages.Derivative;
import com.evrozo.radix.messages.Symbol;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeMarketData;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.mqtt.listener.MtxStreamListener;
import com.belmenex.dumrul.mqtt.request.SubscriptionRequest;
import com.belmenex.dumrul.mqtt.response.RequestType;

import app.usecase.MarketDataInteractor;

import java.util.HashMap;
import java.util.List;

public class MarketDataSubscriber {
    private MtxMqttConnectionManager connectionManager;
    /**
     * Keyed by symbol so that each symbol has at most one depth request. An entry is added before
     * its request is sent and removed after the request is unsubscribed.
     */
    private HashMap<String, SubscriptionRequest> depthSubscriptions;
    /**
     * Holds only the most recent symbol-update request; every unsubscribe method acts on this one
     * reference.
     */
    private SubscriptionRequest symbolSubscriptionRequest;

    private SymbolUpdateCallback symbolUpdateCallback;
    /**
     * Receives the full ask and bid lists of a depth message. It is called only while
     * depthUpdateCallback is also set, and only after that callback has run.
     */
    private OrderBookListener orderBookListener;
    private DepthUpdateCallback depthUpdateCallback;
    private MarketDataInteractor marketDataInteractor;

    // When set, a zero ask or bid is replaced by the day close.
    private boolean dayCloseFallback = true;

    /**
     * Every argument except the symbol may be null, meaning the message did not carry that field.
     * A zero may be a real value from the stream or the result of a day-close fallback whose day
     * close was also zero.
     */
    public interface SymbolUpdateCallback {
        void onSymbolUpdate(String symbol, Double lastPrice, Double bestAsk, Double bestBid,
                            Double high, Double low, Double differencePercent, Double limitUp, Double limitDown, Double priceTick);
    }

    /**
     * Affects only ask and bid, from the next message on; a zero last price falls back to the day
     * close whatever this flag says.
     */
    public void setDayCloseFallback(boolean dayCloseFallback){
        this.dayCloseFallback = dayCloseFallback;
    }

    // While paused, symbol updates are not passed to the callback (QuickOrderInteractorImpl pauses
    // them while it refreshes its positions).
    private boolean paused;

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public interface OrderBookListener {
        void onOrderBook(List<DepthTable.DepthCell> asks, List<DepthTable.DepthCell> bids);
    }

    public interface MarketDataCallback {
        void onMarketData(MTXBridgeMarketData marketData);
    }

    /**
     * Receives the top level of the book. A price or quantity is null when its side is empty or
     * when the first cell on that side lacks the field.
     */
    public interface DepthUpdateCallback {
        void onDepthUpdate(String symbol, Double askPrice, Double bidPrice, Long askQuantity, Long bidQuantity);
    }

    public MarketDataSubscriber(MtxMqttConnectionManager connectionManager, MarketDataInteractor marketDataInteractor) {
        this.marketDataInteractor = marketDataInteractor;
        this.connectionManager = connectionManager;
        this.depthSubscriptions = new HashMap<>();
    }

    public void setDepthUpdateCallback(DepthUpdateCallback depthUpdateCallback) {
        this.depthUpdateCallback = depthUpdateCallback;
    }

    public void setSymbolUpdateCallback(SymbolUpdateCallback symbolUpdateCallback) {
        this.symbolUpdateCallback = symbolUpdateCallback;
    }

    /**
     * A symbol already in the map is ignored, so calling this twice never sends a second depth
     * request.
     */
    public void subscribeDepth(String symbol) {
        if (!depthSubscriptions.containsKey(symbol)) {
            SubscriptionRequest depthSubscriptionRequest = new SubscriptionRequest(
                    RequestType.MXDEPTH, new String[]{symbol}, depthListener);
            depthSubscriptions.put(symbol, depthSubscriptionRequest);
            connectionManager.sendRequest(depthSubscriptionRequest);
        }
    }

    /**
     * Unknown symbols are ignored. The same request object that was sent is unsubscribed, and only
     * then is its entry removed.
     */
    public void unsubscribeDepth(String symbol) {
        if (depthSubscriptions.containsKey(symbol)) {
            connectionManager.unsubscribe(depthSubscriptions.get(symbol));
            depthSubscriptions.remove(symbol);
        }
    }

    /**
     * Replaces the stored symbol request with one for this symbol alone; the request stored before
     * is not unsubscribed here.
     */
    public void subscribeSymbolUpdate(String symbol) {
        symbolSubscriptionRequest = new SubscriptionRequest(RequestType.MXSYMBOLUPDATE, new String[]{symbol}, symbolListener);
        connectionManager.sendRequest(symbolSubscriptionRequest);
    }

    /**
     * All the symbols go into one request. A null or empty argument returns before the stored
     * request is touched.
     */
    public void subscribeSymbolUpdates(String... symbol) {
        if (symbol == null || symbol.length == 0) return;
        symbolSubscriptionRequest = new SubscriptionRequest(RequestType.MXSYMBOLUPDATE, symbol, symbolListener);
        connectionManager.sendRequest(symbolSubscriptionRequest);
    }

    /**
     * The symbol argument is not read: whatever request is stored, whether it covers one symbol or
     * several, is unsubscribed.
     */
    public void unsubscribeSymbolUpdate(String symbol) {
        if (symbolSubscriptionRequest != null) {
            connectionManager.unsubscribe(symbolSubscriptionRequest);
        }
    }

    /**
     * The arguments are used only for the empty check; otherwise this unsubscribes the stored
     * request just as unsubscribeSymbolUpdate does.
     */
    public void unsubscribeSymbolUpdates(String... symbol) {
        if (symbol == null || symbol.length == 0) return;
        if (symbolSubscriptionRequest != null) {
            connectionManager.unsubscribe(symbolSubscriptionRequest);
        }
    }

    /**
     * Clearing the map lets later subscribeDepth calls for the same symbols send fresh requests.
     */
    public void unsubscribeAll() {
        if (symbolSubscriptionRequest != null) {
            connectionManager.unsubscribe(symbolSubscriptionRequest);
        }
        for (String symbol : depthSubscriptions.keySet()) {
            connectionManager.unsubscribe(depthSubscriptions.get(symbol));
        }
        depthSubscriptions.clear();
    }

    /**
     * A failed lookup is reported as onMarketData(null), so callers have to treat null as a
     * failure rather than as empty data.
     */
    public void requestMarketData(String symbol, MarketDataCallback callback) {
        marketDataInteractor.setValue(symbol);
        marketDataInteractor.execute(result -> {
            if (result.isSuccess()) {
                callback.onMarketData(result.getValue());
            } else {
                callback.onMarketData(null);
            }
        });
    }

    /**
     * Handles only depth table messages and ignores the paused flag. Nothing is read unless
     * depthUpdateCallback is set, and only the first ask cell and first bid cell count as best
     * prices.
     */
    private MtxStreamListener depthListener = (topic, retained, message) -> {
        if (message instanceof DepthTable.DepthTableMessage) {
            DepthTable.DepthTableMessage depth = (DepthTable.DepthTableMessage) message;
            if (depthUpdateCallback != null) {
                Double bestAsk = null;
                Long askQuantity = null;
                // For example, asks [10.5 x 200, 10.6 x 50] with an empty bid list give
                // onDepthUpdate(symbol, 10.5, null, 200, null).
                if (depth.getAsksList() != null && depth.getAsksList().size() > 0) {
                    bestAsk = depth.getAsksList().get(0).hasPrice() ? depth.getAsksList().get(0).getPrice() : null;
                    askQuantity = depth.getAsksList().get(0).hasQuantity() ? depth.getAsksList().get(0).getQuantity() : null;
                }
                Double bestBid = null;
                Long bidQuantity = null;
                if (depth.getBidsList() != null && depth.getBidsList().size() > 0) {
                    bestBid = depth.getBidsList().get(0).hasPrice() ? depth.getBidsList().get(0).getPrice() : null;
                    bidQuantity = depth.getBidsList().get(0).hasQuantity() ? depth.getBidsList().get(0).getQuantity() : null;
                }

                depthUpdateCallback.onDepthUpdate(depth.getSymbol(), bestAsk, bestBid, askQuantity, bidQuantity);

                // Gets the same lists the prices came from, including empty ones.
                if (orderBookListener != null) {
                    orderBookListener.onOrderBook(depth.getAsksList(), depth.getBidsList());
                }
            }
        }
    };

    /**
     * Used for symbol-update subscriptions, but it also accepts derivative and depth messages. The
     * two price branches derive their values the same way, while the depth branch repeats
     * depthListener and ignores paused.
     */
    private MtxStreamListener symbolListener = (topic, retained, message) -> {

        // Topics containing "@vq" are not handled here.
        if (topic.contains("@vq")) {
            return;
        }

        // The topic check above runs before any type check, so it also drops derivative and depth
        // messages on such topics.
        if (message instanceof Symbol.SymbolMessage) {
            Symbol.SymbolMessage symbolUpdate = (Symbol.SymbolMessage) message;
            // Updates that arrive while paused or with no callback set are dropped, not queued, so
            // after resuming the callback sees only later updates.
            if (symbolUpdateCallback != null && !paused) {
                Double lastPrice = null;
                if (symbolUpdate.hasLast()) {
                    // For example, last 0 with day close 12.4 gives 12.4; last 0 with day close 0
                    // gives 0.0.
                    if (symbolUpdate.getLast() == 0) {
                        lastPrice = symbolUpdate.getDayClose() != 0 ? symbolUpdate.getDayClose() : 0.0;
                    } else {
                        lastPrice = symbolUpdate.getLast();
                    }
                }

                Double bestAsk = null;
                if (symbolUpdate.hasAsk()) {
                    // With the flag on, ask 0 and day close 12.4 give 12.4; with the flag off, the
                    // same message gives 0.0.
                    if (symbolUpdate.getAsk() == 0 && dayCloseFallback) {
                        bestAsk = symbolUpdate.getDayClose() != 0 ? symbolUpdate.getDayClose() : 0.0;
                    } else {
                        bestAsk = symbolUpdate.getAsk();
                    }
                }

                Double bestBid = null;
                if (symbolUpdate.hasBid()) {
                    if (symbolUpdate.getBid() == 0 && dayCloseFallback) {
                        bestBid = symbolUpdate.getDayClose() != 0 ? symbolUpdate.getDayClose() : 0.0;
                    } else {
                        bestBid = symbolUpdate.getBid();
                    }
                }

                // Absent optional fields stay null instead of defaulting to zero, so the callback
                // can tell a missing value from a zero. The price step is reported as priceTick.
                Double high = symbolUpdate.hasHigh() ? symbolUpdate.getHigh() : null;
                Double low = symbolUpdate.hasLow() ? symbolUpdate.getLow() : null;
                Double differencePercent = symbolUpdate.hasDifferencePercent() ? symbolUpdate.getDifferencePercent() : null;
                Double limitUp = symbolUpdate.hasLimitUp() ? symbolUpdate.getLimitUp() : null;
                Double limitDown = symbolUpdate.hasLimitDown() ? symbolUpdate.getLimitDown() : null;
                Double priceTick = symbolUpdate.hasPriceStep() ? symbolUpdate.getPriceStep() : null;

                symbolUpdateCallback.onSymbolUpdate(symbolUpdate.getSymbolCode(), lastPrice,
                        bestAsk, bestBid, high, low, differencePercent, limitUp, limitDown, priceTick);
            }
        }

        else if (message instanceof Derivative.DerivativeMessage) {
            // Same derivation as the symbol branch, including the day-close fallback for a zero
            // last price that applies whatever the flag says.
            Derivative.DerivativeMessage symbolUpdate = (Derivative.DerivativeMessage) message;

            if (symbolUpdateCallback != null && !paused) {
                Double lastPrice = null;
                if (symbolUpdate.hasLast()) {
                    if (symbolUpdate.getLast() == 0) {
                        lastPrice = symbolUpdate.getDayClose() != 0 ? symbolUpdate.getDayClose() : 0.0;
                    } else {
                        lastPrice = symbolUpdate.getLast();
                    }
                }

                Double bestAsk = null;
                if (symbolUpdate.hasAsk()) {
                    if (symbolUpdate.getAsk() == 0 && dayCloseFallback) {
                        bestAsk = symbolUpdate.getDayClose() != 0 ? symbolUpdate.getDayClose() : 0.0;
                    } else {
                        bestAsk = symbolUpdate.getAsk();
                    }
                }

                Double bestBid = null;
                if (symbolUpdate.hasBid()) {
                    if (symbolUpdate.getBid() == 0 && dayCloseFallback) {
                        bestBid = symbolUpdate.getDayClose() != 0 ? symbolUpdate.getDayClose() : 0.0;
                    } else {
                        bestBid = symbolUpdate.getBid();
                    }
                }

                Double high = symbolUpdate.hasHigh() ? symbolUpdate.getHigh() : null;
                Double low = symbolUpdate.hasLow() ? symbolUpdate.getLow() : null;
                Double differencePercent = symbolUpdate.hasDifferencePercent() ? symbolUpdate.getDifferencePercent() : null;
                Double limitUp = symbolUpdate.hasLimitUp() ? symbolUpdate.getLimitUp() : null;
                Double limitDown = symbolUpdate.hasLimitDown() ? symbolUpdate.getLimitDown() : null;
                Double priceTick = symbolUpdate.hasPriceStep() ? symbolUpdate.getPriceStep() : null;

                symbolUpdateCallback.onSymbolUpdate(symbolUpdate.getSymbolCode(), lastPrice,
                        bestAsk, bestBid, high, low, differencePercent, limitUp, limitDown, priceTick);
            }
        }

        else if (message instanceof DepthTable.DepthTableMessage) {
            // The same handling as depthListener, reached here when a depth message arrives
            // through a subscription made with this listener.
            DepthTable.DepthTableMessage depth = (DepthTable.DepthTableMessage) message;
            if (depthUpdateCallback != null) {
                Double bestAsk = null;
                Long askQuantity = null;
                if (depth.getAsksList() != null && depth.getAsksList().size() > 0) {
                    bestAsk = depth.getAsksList().get(0).hasPrice() ? depth.getAsksList().get(0).getPrice() : null;
                    askQuantity = depth.getAsksList().get(0).hasQuantity() ? depth.getAsksList().get(0).getQuantity() : null;
                }
                Double bestBid = null;
                Long bidQuantity = null;
                if (depth.getBidsList() != null && depth.getBidsList().size() > 0) {
                    bestBid = depth.getBidsList().get(0).hasPrice() ? depth.getBidsList().get(0).getPrice() : null;
                    bidQuantity = depth.getBidsList().get(0).hasQuantity() ? depth.getBidsList().get(0).getQuantity() : null;
                }

                depthUpdateCallback.onDepthUpdate(depth.getSymbol(), bestAsk, bestBid, askQuantity, bidQuantity);

                if (orderBookListener != null) {
                    orderBookListener.onOrderBook(depth.getAsksList(), depth.getBidsList());
                }
            }

        }

    };
}
