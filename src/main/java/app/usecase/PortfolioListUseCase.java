/*
 * Fetches a portfolio position list for the request held in the inherited value cell. execute
 * hands the current request to the position-list interactor. When the interactor calls back,
 * deliverResult turns its CallResult into a single TaskResult for the caller, mapping failures
 * through the error handler. The nested request bundles session, symbol type, market, symbol,
 * filter and cache type, and derives a cache key from some of them.
 */
package app.usecase;

import app.bridge.BridgeSession;
import app.cache.interactor.PositionListInteractor;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import app.trading.codes.MarketSegment;
import h.d.d.f.b.a.error.ErrorHandler;
import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.RequestSymbolType;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;
import net.soltevik.CallResult;

public class PortfolioListUseCase extends ValueCell<PortfolioListUseCase.PortfolioListRequest, MTXBridgePositionList> {

    public static class PortfolioListRequest {

        private MarketSegment session;
        private RequestSymbolType symbolType;
        private String filter;
        private String symbol;
        private String market;
        private CacheType cacheType;

        public PortfolioListRequest(MarketSegment session, RequestSymbolType symbolType, String market, String symbol, String filter,
                                    CacheType cacheType) {
            this.session = session;
            this.symbolType = symbolType;
            this.market = market;
            this.symbol = symbol;
            this.filter = filter;
            this.cacheType = cacheType;
        }

        public String getSymbol() {
            return symbol;
        }

        public CacheType getCacheType() {
            return cacheType;
        }

        public MarketSegment getSession() {
            return session;
        }

        public String getMarket() {
            return market;
        }

        /**
         * Joins the fixed prefix, the session value and the exchange account the bridge session
         * singleton returns for that session, then market, symbol and filter, with null read as
         * empty text and no separators. symbolType and cacheType are left out of the key. The
         * session must be non-null because getValue is called on it.
         */
        public String cacheKey() {
            StringBuilder builder = new StringBuilder();
            builder.append("PortfolioListRequest");
            builder.append(getSession().getValue());
            builder.append(BridgeSession.getInstance().getExchangeAccountValue(getSession().getValue()));
            builder.append(getMarket() != null ? getMarket() : "");
            builder.append(getSymbol() != null ? getSymbol() : "");
            builder.append(getFilter() != null ? getFilter() : "");
            return builder.toString();
        }

        public RequestSymbolType getSymbolType() {
            return symbolType;
        }

        public String getFilter() {
            return filter;
        }
    }


    private ErrorHandler errorHandler;
    private PositionListInteractor dataSource;


    public PortfolioListUseCase(
            ErrorHandler errorHandler,
            PositionListInteractor dataSource) {
        this.errorHandler = errorHandler;
        this.dataSource = dataSource;
    }


    /**
     * A success passes the position list through unchanged; a failure is mapped by the error
     * handler into the error form of TaskResult.
     */
    private void deliverResult(TaskCallback taskCallback, CallResult<MTXBridgePositionList> callResult) {

        if (callResult.isSuccess()) {
            taskCallback.onResult(new TaskResult<>(callResult.getValue()));
        } else {
            taskCallback.onResult(new TaskResult<>(errorHandler.mapError(callResult.getError())));
        }

    }


    /**
     * The request used is whatever getValue returns when execute runs, not what the cell held when
     * the use case was created.
     */
    public void execute(TaskCallback<MTXBridgePositionList> taskCallback) {
        dataSource.execute(getValue(), callResult -> deliverResult(taskCallback, callResult));
    }
}
