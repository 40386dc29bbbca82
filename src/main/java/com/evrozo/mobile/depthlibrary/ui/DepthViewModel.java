/*
 * Feeds an order-book depth table for one symbol from two streams. subscribe stores the symbol and
 * opens an MXDEPTH request, plus a DEPTHSTATS request when stats are enabled and the licences
 * allow full depth. The depth listener rebuilds the whole cached rows list on snapshots and insert
 * actions; on other actions it edits one cached row in place and posts just that row to rowStream.
 * The stats listener posts totals and weighted averages, and getRows replays the cached list so a
 * view that attaches late sees the current table.
 */
package com.evrozo.mobile.depthlibrary.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.protobuf.MessageLite;
import com.evrozo.radix.messages.DepthStats;
import com.evrozo.radix.messages.DepthTable;
import com.evrozo.radix.messages.DepthTable.DepthTableMessage;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.mqtt.listener.MtxStreamListener;
import com.belmenex.dumrul.mqtt.request.SubscriptionRequest;
import com.belmenex.dumrul.mqtt.response.RequestType;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.auth.session.MarketDataRequester;
import app.auth.session.LoginManager;
import app.core.livedata.Resource;
import app.depth.model.DepthCell;
import app.depth.model.DepthRowModel;
import app.depth.model.DepthRowSource;
import app.format.NumberFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DepthViewModel extends ViewModel {

    /**
     * Carries single-row edits; whole-table rebuilds go to rowsResult or rowUpdatesResult.
     */
    private DepthRowSource rowStream = new DepthRowSource();

    private MutableLiveData<Resource<List<DepthRowModel>>> rowsResult = new MutableLiveData<>();
    /**
     * Receives tables rebuilt by insert actions, while rowsResult receives snapshots.
     */
    private MutableLiveData<Resource<List<DepthRowModel>>> rowUpdatesResult = new MutableLiveData<>();

    private MutableLiveData<Resource<DepthCell>> statsResult = new MutableLiveData<>();

    private MarketDataRequester symbolStore;
    private MtxMqttConnectionManager connectionManager;
    private LoginManager marketState;
    private NumberFormatter numberFormatter;
    private String symbolCode;
    /**
     * Written by the stream listener and read by getRows; volatile makes a newly assigned list
     * visible across threads. Single-row edits change the rows inside this list rather than
     * replacing it.
     */
    private volatile List<DepthRowModel> rows;
    private SubscriptionRequest depthRequest;
    private SubscriptionRequest statsRequest;

    /**
     * Read only by subscribe, so setShowStats must be called before subscribe to take effect.
     */
    private Boolean showStats = false;

    DepthViewModel(MarketDataRequester symbolStore,
                   MtxMqttConnectionManager connectionManager,
                   LoginManager marketState,
                   NumberFormatter numberFormatter) {
        this.symbolStore = symbolStore;
        this.connectionManager = connectionManager;
        this.marketState = marketState;
        this.numberFormatter = numberFormatter;
    }

    private MtxStreamListener depthListener = new MtxStreamListener() {

        @Override
        public void onMessageArrived(String s, boolean snapshot, MessageLite message) {

            if (message instanceof DepthTableMessage) {

                DepthTableMessage response = (DepthTableMessage) message;

                // Snapshots and insert actions rebuild the table from scratch; any other action is
                // handled as an edit of a single row.
                if (snapshot || ((DepthTableMessage) message).getAction() == DepthTableMessage.ActionType.I) {
                    List<DepthRowModel> newRows = new ArrayList<>();
                    List<DepthTable.DepthCell> bidList = response.getBidsList();
                    List<DepthTable.DepthCell> asklist = response.getAsksList();
                    // Rows are built up to the longer side, pairing bid i with ask i: with 3 bids
                    // and 5 asks, 5 rows result and rows 3 and 4 carry only ask fields, their bid
                    // fields left unset.
                    int maxIdx = Math.max(bidList.size(), asklist.size());

                    for (int i = 0; i < maxIdx; i++) {
                        DepthTable.DepthCell bid = bidList.size() > i ? bidList.get(i) : null;
                        DepthTable.DepthCell ask = asklist.size() > i ? asklist.get(i) : null;

                        DepthRowModel rowModel = new DepthRowModel();

                        if (bid != null) {
                            // A bid's price, quantity, order count and time go to the setters
                            // named bidPrice, askQuantity, bidQuantity and time; the view must
                            // read them the same way.
                            rowModel.setBidPrice(numberFormatter.formatFixed(bid.getPrice(), symbolStore.getFractionDigits(symbolCode)));
                            rowModel.setAskQuantity(numberFormatter.formatFixed(bid.getQuantity(), 0));
                            rowModel.setBidQuantity(String.valueOf(bid.getOrderCount()));
                            rowModel.setTime(formatTime(bid.getTimestamp(), 1_000_000L));
                        }

                        if (ask != null) {
                            // An ask's price, quantity, order count and time go to askPrice,
                            // totalQuantity, tradedQuantity and lastUpdate.
                            rowModel.setAskPrice(numberFormatter.formatFixed(ask.getPrice(), symbolStore.getFractionDigits(symbolCode)));
                            rowModel.setTotalQuantity(numberFormatter.formatFixed(ask.getQuantity(), 0));
                            rowModel.setTradedQuantity(String.valueOf(ask.getOrderCount()));
                            rowModel.setLastUpdate(formatTime(ask.getTimestamp(), 1_000_000L));
                        }
                        newRows.add(rowModel);
                    }
                    // The new list replaces the cache in one assignment, so readers see either the
                    // old or the new table, never a half-built one.
                    rows = newRows;
                    if (snapshot) {
                        rowsResult.postValue(Resource.success(rows));
                    } else if (((DepthTableMessage) message).getAction() == DepthTableMessage.ActionType.I) {
                        rowUpdatesResult.postValue(Resource.success(rows));
                    }
                } else {
                    // Row numbers are shifted by one for depth-supported symbols
                    int row = isDepthSupported(symbolCode) ? response.getRow() - 1 : response.getRow();
                    // Edits that arrive before any table, or point outside it, are dropped. For a
                    // depth-supported symbol a message row of 3 becomes index 2 and needs at least
                    // 3 cached rows, while row 0 becomes -1 and is dropped.
                    if (rows == null || rows.isEmpty() || row < 0 || row >= rows.size()) {
                        return;
                    }
                    // The cached row object is changed in place, so the rows list and what getRows
                    // replays reflect the edit too.
                    DepthRowModel modifiedRow = rows.get(row);
                    DepthTableMessage.BidAskSide askSide = response.getBidAsk();
                    // Index and side are recorded on the row, so the posted row identifies its own
                    // position and the side that changed.
                    modifiedRow.setLevel(row);
                    modifiedRow.setMessage(askSide);

                    if (askSide == DepthTableMessage.BidAskSide.B) {
                        // The cell is read at the same index as the row, so the message's bid list
                        // must hold at least row+1 cells; otherwise nothing is posted.
                        if (response.getBidsList().size() <= row) {
                            return;
                        }
                        DepthTable.DepthCell bid = response.getBids(row);
                        modifiedRow.setTime(formatTime(bid.getTimestamp(), 1_000_000L));
                        modifiedRow.setBidQuantity(String.valueOf(bid.getOrderCount()));
                        modifiedRow.setAskQuantity(numberFormatter.formatFixed(bid.getQuantity(), 0));
                        modifiedRow.setBidPrice(numberFormatter.formatFixed(bid.getPrice(), symbolStore.getFractionDigits(symbolCode)));
                    } else if (askSide == DepthTableMessage.BidAskSide.A) {
                        // Same rule for asks: the asks list must hold at least row+1 cells.
                        if (response.getAsksList().size() <= row) {
                            return;
                        }
                        DepthTable.DepthCell ask = response.getAsks(row);
                        modifiedRow.setTradedQuantity(String.valueOf(ask.getOrderCount()));
                        modifiedRow.setTotalQuantity(numberFormatter.formatFixed(ask.getQuantity(), 0));
                        modifiedRow.setAskPrice(numberFormatter.formatFixed(ask.getPrice(), symbolStore.getFractionDigits(symbolCode)));
                        modifiedRow.setLastUpdate(formatTime(ask.getTimestamp(), 1_000_000L));
                    }
                    // For a side other than B or A the row is still posted, with only level and
                    // side updated.
                    rowStream.postValue(modifiedRow);
                }
            }
        }
    };

    // Converts the timestamp to milliseconds by the given divisor
    private String formatTime(long timestampNano, long value) {
        // Every caller passes 1_000_000, turning nanoseconds into milliseconds: 45_296_000_000_000
        // gives 45_296_000 ms, printed as 12:34:56 GMT.
        Date date = new Date(timestampNano / value);
        SimpleDateFormat outputFormat = new SimpleDateFormat(
                "HH:mm:ss",
                new Locale("tr", "TR")
        );
        outputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return outputFormat.format(date);
    }

    private MtxStreamListener statsListener = new MtxStreamListener() {
        @Override
        public void onMessageArrived(String s, boolean snapshot, MessageLite message) {
            // Ignores anything but DepthStatsMessage. Averages use the symbol's fraction digits
            // and totals use 0: ask average goes to label, bid average to code, ask total to
            // tooltip and bid total to value.
            if (message instanceof DepthStats.DepthStatsMessage) {
                DepthStats.DepthStatsMessage response = (DepthStats.DepthStatsMessage) message;
                DepthCell stats = new DepthCell();
                stats.setLabel(numberFormatter.formatFixed(response.getTotalAskWAvg(), symbolStore.getFractionDigits(symbolCode)));
                stats.setCode(numberFormatter.formatFixed(response.getTotalBidWAvg(), symbolStore.getFractionDigits(symbolCode)));
                stats.setTooltip(numberFormatter.formatFixed(response.getTotalAskQuantity(), 0));
                stats.setValue(numberFormatter.formatFixed(response.getTotalBidQuantity(), 0));
                statsResult.postValue(Resource.success(stats));
            }
        }
    };

    /**
     * Before returning, pushes the cached table with setValue, or a loading Resource when nothing
     * is cached yet; LiveData.setValue must run on the main thread, so call this from there.
     */
    public MutableLiveData<Resource<List<DepthRowModel>>> getRows() {
        List<DepthRowModel> current = rows;
        if (current != null && !current.isEmpty()) {
            rowsResult.setValue(Resource.success(current));
        } else {
            rowsResult.setValue(Resource.loading(null));
        }
        return rowsResult;
    }

    public DepthRowSource getRowStream() {
        return rowStream;
    }

    public MutableLiveData<Resource<DepthCell>> getStats() {
        return statsResult;
    }

    public MutableLiveData<Resource<List<DepthRowModel>>> getRowUpdatesResult() {
        return rowUpdatesResult;
    }

    /**
     * && binds before ||, so a non-VIOP symbol needs the PD2 or PD1 pool and a VIOP symbol needs
     * the VD pool licence.
     */
    public boolean isTradableSymbol(String symbol) {
        MAKSymbol symbolCode = symbolStore.getSymbol(symbol);
        return marketState.hasPd2OrPd1Pool() && !symbolCode.isViop() ||
                marketState.hasVdPoolLicense() && symbolCode.isViop();
    }

    /**
     * Full depth needs PD2 for a BIST share and VD2 for VIOP. Besides gating stats, the depth
     * listener evaluates this on every single-row edit to decide the row-index shift.
     */
    public boolean isDepthSupported(String symbol) {
        MAKSymbol symbolCode = symbolStore.getSymbol(symbol);
        return (symbolCode.isBistShareMarket() && marketState.hasPd2License()) ||
               (symbolCode.isViop() && marketState.hasVd2License());
    }

    public void setShowStats(Boolean showStats) {
        this.showStats = showStats;
    }

    /**
     * The symbol is stored first because both listeners read it for price precision and the row
     * shift.
     */
    public void subscribe(String symbolCode) {
        this.symbolCode = symbolCode;

        depthRequest = new SubscriptionRequest(RequestType.MXDEPTH, new String[]{symbolCode}, depthListener);
        connectionManager.sendRequest(depthRequest);

        // Stats are requested only when enabled beforehand and the symbol has full depth;
        // otherwise statsRequest keeps its previous value.
        if (showStats && isDepthSupported(symbolCode)) {
            statsRequest = new SubscriptionRequest(RequestType.DEPTHSTATS, new String[]{symbolCode}, statsListener);
            connectionManager.sendRequest(statsRequest);
        }
    }

    /**
     * Cancels each live request once and clears it, so calling again, or before subscribe, does
     * nothing.
     */
    public void unsubscribe() {
        if (depthRequest != null) {
            connectionManager.unsubscribe(depthRequest);
            depthRequest = null;
        }
        if (statsRequest != null) {
            connectionManager.unsubscribe(statsRequest);
            statsRequest = null;
        }
    }
}
