/*
 * Turns four injected use cases into callback-style requests for position lists, portfolio
 * history, total positions and reports. Each request method first stores a request object on its
 * use case with setValue and then calls execute, whose result is split between the callback's
 * onSuccess and onError. All position-list variants go through one private helper and differ only
 * in the list code and sub-code they pass. The use cases are final fields shared by every call, so
 * each call sets its request on the same instance just before executing it.
 */
package app.auth.session;

import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.RequestSymbolType;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;
import com.belmenex.bridgemodule.data.models.report.MTXBridgeReports;

import app.task.ResultException;
import app.trading.codes.CodeCategory;
import app.trading.codes.MarketSegment;
import app.usecase.PortfolioListUseCase;
import app.usecase.PortfolioSummaryUseCase;
import app.usecase.ReportsInteraction;
import app.usecase.TotalPortfolioPositionsInteraction;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class BridgeRequestService {

    /**
     * Each use case is supplied from outside and reused by every call of its matching method; none
     * is replaced after construction.
     */
    private final PortfolioSummaryUseCase portfolioSummaryUseCase;
    private final PortfolioListUseCase portfolioListUseCase;
    private final ReportsInteraction reportsInteraction;

    private final TotalPortfolioPositionsInteraction totalPortfolioPositionsInteraction;

    /**
     * Receives the outcome of a position-list request; for each result only one of the two methods
     * runs, chosen by isSuccess.
     */
    public interface PositionListCallback {
        void onSuccess(MTXBridgePositionList data);
        void onError(ResultException error);
    }

    public interface ReportsCallback {
        void onSuccess(MTXBridgeReports data);
        void onError(ResultException error);
    }

    /**
     * Receives portfolio history as a LinkedHashMap, so iterating it follows the insertion order
     * of the map the use case produced.
     */
    public interface HistoryCallback {
        void onSuccess(LinkedHashMap<String, String[]> history);
        void onError(ResultException error);
    }

    /**
     * Has no error method, which is why requestPositions passes the result value on without
     * checking isSuccess.
     */
    public interface PositionsCallback {
        void onSuccess(List<MTXBridgePositionItem> positions);
    }

    public BridgeRequestService(
            PortfolioSummaryUseCase portfolioSummaryUseCase,
            PortfolioListUseCase portfolioListUseCase,
            ReportsInteraction reportsInteraction,
            TotalPortfolioPositionsInteraction totalPortfolioPositionsInteraction
    ) {
        this.portfolioSummaryUseCase = portfolioSummaryUseCase;
        this.portfolioListUseCase = portfolioListUseCase;
        this.reportsInteraction = reportsInteraction;
        this.totalPortfolioPositionsInteraction = totalPortfolioPositionsInteraction;
    }

    /**
     * Common path for every position-list variant. The request has to be stored before execute
     * because execute takes no arguments and must find it already set. A null code or sub-code is
     * put into the request unchanged.
     */
    private void sendPositionListRequest(MarketSegment marketExchange, RequestSymbolType requestSymbolType,
                                         String positionRequestSymbol, String portfolioListCode, String portfolioListSubCode,
                                         CacheType cacheType, PositionListCallback callback) {

        portfolioListUseCase.setValue(new PortfolioListUseCase.PortfolioListRequest(marketExchange, requestSymbolType, positionRequestSymbol, portfolioListCode, portfolioListSubCode, cacheType));
        // A success passes only the value and a failure passes only the error, so the callback
        // never receives both for one result.
        portfolioListUseCase.execute(result -> {
            if (result.isSuccess()) {
                callback.onSuccess(result.getValue());
            } else {
                callback.onError(result.getError());
            }
        });
    }

    public void requestPositionList(MarketSegment marketSegment,
                                    RequestSymbolType requestSymbolType,
                                    String positionRequestSymbol,
                                    CacheType cacheType,
                                    PositionListCallback callback) {
        // Sends the fixed list code "C" with no sub-code; only the market, symbol type, symbol and
        // cache mode come from the caller.
        sendPositionListRequest(marketSegment, requestSymbolType, positionRequestSymbol, "C", null, cacheType, callback);
    }

    /**
     * Like requestPositionList but with a caller-chosen code. Here the code comes after the
     * callback, unlike in requestPositionListWithCodes, so argument order differs between the two.
     */
    public void requestPositionListWithCode(MarketSegment marketSegment,
                                            RequestSymbolType requestSymbolType,
                                            String positionRequestSymbol,
                                            CacheType cacheType,
                                            PositionListCallback callback,
                                            String portfolioListCode) {
        sendPositionListRequest(marketSegment, requestSymbolType, positionRequestSymbol, portfolioListCode, null, cacheType, callback);
    }

    /**
     * Sends the fixed code "PC:T" with no sub-code.
     */
    public void requestPositionListPcT(MarketSegment marketSegment,
                                       RequestSymbolType requestSymbolType,
                                       String positionRequestSymbol,
                                       CacheType cacheType,
                                       PositionListCallback callback) {
        sendPositionListRequest(marketSegment, requestSymbolType, positionRequestSymbol, "PC:T", null, cacheType, callback);
    }

    /**
     * Sends neither a code nor a sub-code: both fields of the request are null.
     */
    public void requestPositionListAll(MarketSegment marketSegment,
                                       RequestSymbolType requestSymbolType,
                                       String positionRequestSymbol,
                                       CacheType cacheType,
                                       PositionListCallback callback) {
        sendPositionListRequest(marketSegment, requestSymbolType, positionRequestSymbol, null, null, cacheType, callback);
    }

    /**
     * Sends only a sub-code; the code is null.
     */
    public void requestPositionListWithSubCode(MarketSegment marketSegment,
                                               RequestSymbolType requestSymbolType,
                                               String positionRequestSymbol,
                                               String subCode,
                                               CacheType cacheType,
                                               PositionListCallback callback) {
        sendPositionListRequest(marketSegment, requestSymbolType, positionRequestSymbol, null, subCode, cacheType, callback);
    }

    /**
     * Passes both values exactly as given, so a call with two nulls builds the same request as
     * requestPositionListAll.
     */
    public void requestPositionListWithCodes(MarketSegment marketSegment,
                                             RequestSymbolType requestSymbolType,
                                             String positionRequestSymbol,
                                             String portfolioListCode,
                                             String portfolioListSubCode,
                                             CacheType cacheType,
                                             PositionListCallback callback) {
        sendPositionListRequest(marketSegment, requestSymbolType, positionRequestSymbol, portfolioListCode, portfolioListSubCode, cacheType, callback);
    }

    /**
     * Runs the summary use case with the market, code category and cache mode. On success its
     * value arrives as the history map; on failure its error goes to onError.
     */
    public void requestHistory(MarketSegment marketExchange, CodeCategory codeCategory, CacheType cacheType, HistoryCallback historyCallback){
        portfolioSummaryUseCase.setValue(new PortfolioSummaryUseCase.PortfolioSummaryRequest(marketExchange, codeCategory, cacheType));
        portfolioSummaryUseCase.execute(result -> {
            if (result.isSuccess()) {
                historyCallback.onSuccess(result.getValue());
            } else {
                historyCallback.onError(result.getError());
            }
        });
    }


    /**
     * Unlike the other methods, it sets no request before execute. The result's value is passed to
     * onSuccess whether or not the result succeeded, because the callback has no way to report an
     * error.
     */
    public void requestPositions(PositionsCallback callback) {
        totalPortfolioPositionsInteraction.execute(result -> callback.onSuccess(result.getValue()));
    }


    /**
     * The dates and the three report strings are packed into one request without any checks here,
     * so a null in any of them reaches the use case unchanged.
     */
    public void requestReports(MarketSegment exchange, Date startDate, Date endDate, String reportType, String reportCode,
                               String reportId, ReportsCallback callback) {
        reportsInteraction.setValue(
                new ReportsInteraction.ReportsRequest(exchange, startDate, endDate, reportType, reportCode, reportId)
        );
        reportsInteraction.execute(result -> {
            if (result.isSuccess()) {
                callback.onSuccess(result.getValue());
            } else {
                callback.onError(result.getError());
            }
        });
    }
}
