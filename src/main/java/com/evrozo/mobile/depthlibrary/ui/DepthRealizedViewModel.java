/*
 * Supplies the realized-trades list for one symbol to the UI. loadTrades fetches past trades over
 * REST and posts them as one list to tradesResult, while subscribe opens a live MXTRADE stream
 * whose messages become one row each on tradeBuffer. Both paths build the same DepthSummary shape:
 * member codes become display names, prices use the symbol's fraction digits and nanosecond
 * timestamps become GMT clock times. subscribe stores the symbol code the stream listener reads,
 * so it must run before live rows are expected, and unsubscribe releases the live request.
 */
package com.evrozo.mobile.depthlibrary.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.protobuf.MessageLite;
import com.evrozo.radix.messages.Trade.TradeMessage;
import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.mqtt.listener.MtxStreamListener;
import com.belmenex.dumrul.mqtt.request.SubscriptionRequest;
import com.belmenex.dumrul.mqtt.response.RequestType;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.DepthTrade;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.services.DepthTradeService;

import app.auth.session.MarketDataRequester;
import app.auth.session.LoginManager;
import app.core.livedata.Resource;
import app.depth.model.DepthSummary;
import app.depth.model.DepthSummarySource;
import app.format.NumberFormatter;
import app.logging.LogLevel;
import app.logging.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DepthRealizedViewModel extends ViewModel {

    private final DepthTradeService depthTradeService;
    private final MarketDataRequester symbolStore;
    private final MtxMqttConnectionManager connectionManager;
    private final DumrulDatabaseManager databaseManager;
    /**
     * Receives one row per live trade message; the REST list goes to tradesResult instead.
     */
    private final DepthSummarySource tradeBuffer = new DepthSummarySource();
    private final LoginManager marketState;
    private final NumberFormatter numberFormatter;
    private final Logger logger;
    /**
     * Set only by subscribe and read by the stream listener for price precision; loadTrades uses
     * its own argument instead.
     */
    private String symbolCode;

    private final MutableLiveData<Resource<List<DepthSummary>>> tradesResult = new MutableLiveData<>();


    /**
     * Only the most recent request is held, so unsubscribe cancels just the one sent by the latest
     * subscribe.
     */
    private SubscriptionRequest request;

    public DepthRealizedViewModel(DepthTradeService depthTradeService,
                                  MarketDataRequester symbolStore,
                                  MtxMqttConnectionManager connectionManager,
                                  DumrulDatabaseManager databaseManager,
                                  LoginManager marketState,
                                  NumberFormatter numberFormatter,
                                  Logger logger) {

        this.depthTradeService = depthTradeService;
        this.symbolStore = symbolStore;
        this.connectionManager = connectionManager;
        this.databaseManager = databaseManager;
        this.marketState = marketState;
        this.numberFormatter = numberFormatter;
        this.logger = logger;
    }


    /**
     * Called by the connection manager for each stream message, and anything other than a
     * TradeMessage is ignored. Each trade becomes one DepthSummary sent with postValue, which
     * accepts calls off the main thread.
     */
    private final MtxStreamListener streamListener = new MtxStreamListener() {
        @Override
        public void onMessageArrived(String topic, boolean snapshot, MessageLite message) {
            if (message instanceof TradeMessage) {
                TradeMessage response = (TradeMessage) message;
                DepthSummary model = new DepthSummary();
                // A member name is looked up only for a non-empty code; a null or empty code gives
                // an empty string without a database query. Buyer goes to setLast, seller to
                // setSymbolCode, quantity to setDescription, price to setName and time to
                // setVolume, the same mapping loadTrades uses.
                model.setLast(response.getBuyer() != null && !response.getBuyer().equals("") ? resolveMemberName(response.getBuyer()) : "");
                model.setDescription(numberFormatter.formatFixed(response.getQuantity(), 0));
                model.setBid(response.getOrderNo());
                // Price uses the subscribed symbol's fraction digits, while quantity is always
                // formatted with 0 digits.
                model.setName(numberFormatter.formatFixed(response.getPrice(), symbolStore.getFractionDigits(symbolCode)));
                model.setAsk(response.getActiveBidOrAsk());
                model.setSymbolCode(response.getSeller() != null && !response.getSeller().equals("") ? resolveMemberName(response.getSeller()) : "");
                model.setVolume(formatTime(response.getTimestamp()));
                tradeBuffer.postValue(model);
            }
        }
    };

    public MutableLiveData<Resource<List<DepthSummary>>> getTradesResult() {
        return tradesResult;
    }

    public DepthSummarySource getTradeBuffer() {
        return tradeBuffer;
    }

    /**
     * Since && binds tighter than ||, this reads as (PD2 or PD1 pool and not VIOP) or (VD pool
     * licence and VIOP), so each kind of symbol needs its own licence.
     */
    public boolean isMarketAllowed(String symbolCode) {
        MAKSymbol symbol = symbolStore.getSymbol(symbolCode);
        return marketState.hasPd2OrPd1Pool() && !symbol.isViop() ||
                marketState.hasVdPoolLicense() && symbol.isViop();
    }


    /**
     * Falls back to the raw code when no Member row matches, so an unknown member still shows its
     * code.
     */
    private String resolveMemberName(String memberCode) {
        Member member = databaseManager.getObjectBy("memberCode", memberCode, Member.class);
        return member != null ? member.getDisplayName() : memberCode;
    }

    // Timestamps arrive in nanoseconds
    private String formatTime(long timestampNano) {
        // Integer division drops the sub-millisecond part: 45_296_000_000_000 ns becomes
        // 45_296_000 ms, printed as 12:34:56.
        Date date = new Date(timestampNano / 1_000_000L);

        SimpleDateFormat outputFormat = new SimpleDateFormat(
                "HH:mm:ss",
                new Locale("tr", "TR")
        );
        // Times are shown in GMT whatever the device zone is; a new formatter per call avoids
        // sharing a SimpleDateFormat, which is not thread-safe.
        outputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        return outputFormat.format(date);
    }

    /**
     * The result arrives through the listener, possibly on another thread, hence postValue;
     * symbolCode here is the parameter, not the field set by subscribe.
     */
    public void loadTrades(String symbolCode) {
        depthTradeService.getDepthTrades(symbolCode, new ResponseListener<List<DepthTrade>>() {
            @Override
            public void onSuccess(List<DepthTrade> trades) {
                List<DepthSummary> depthSummaryList = new ArrayList<>();
                for (DepthTrade trade : trades) {
                    DepthSummary model = new DepthSummary();
                    model.setLast(trade.getBuyer()!= null && !trade.getBuyer().equals("")?resolveMemberName(trade.getBuyer()):"");
                    model.setDescription(numberFormatter.formatFixed(trade.getQuantity(), 0));
                    model.setBid(trade.getOrderNo());
                    model.setName(numberFormatter.formatFixed(trade.getPrice(), symbolStore.getFractionDigits(symbolCode)));
                    model.setAsk(trade.getActiveBidOrAsk());
                    model.setSymbolCode(trade.getSeller()!=null && !trade.getSeller().equals("") ?resolveMemberName(trade.getSeller()):"");
                    model.setVolume(formatTime(trade.getTimestamp()));
                    depthSummaryList.add(model);
                }
                tradesResult.postValue(Resource.success(depthSummaryList));
            }

            @Override
            public void onFail(String error, Throwable throwable) {
                // On failure the error is logged and an empty list is posted as success, so
                // observers show an empty table and never get an error Resource from this method.
                logger.logWithThrowable(LogLevel.ERROR, "DepthRealizedViewModel", throwable.getMessage(), throwable);
                tradesResult.postValue(Resource.success(new ArrayList<>()));
            }
        });
    }

    /**
     * The listener reads the symbolCode stored here, so this must be called before live rows are
     * expected.
     */
    public void subscribe(String symbolCode) {
        this.symbolCode = symbolCode;
        request = new SubscriptionRequest(RequestType.MXTRADE, new String[]{symbolCode}, streamListener);
        connectionManager.sendRequest(request);
    }

    /**
     * Does nothing when no request is active, so repeated calls are harmless.
     */
    public void unsubscribe() {
        if (request != null) {
            connectionManager.unsubscribe(request);
            request = null;
        }
    }
}
