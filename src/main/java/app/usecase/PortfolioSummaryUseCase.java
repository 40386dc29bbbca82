/*
 * Fetches a portfolio summary, a map from text keys to string arrays, for the request held in the
 * inherited value cell. execute passes the current request to the summary interactor.
 * deliverResult then converts the interactor's CallResult into one TaskResult for the callback,
 * mapping failures through the error handler. The nested request carries session, code category
 * filter and cache type, and derives a cache key.
 */
package app.usecase;

import app.bridge.BridgeSession;
import app.cache.interactor.PortfolioSummaryInteractor;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import app.trading.codes.CodeCategory;
import app.trading.codes.MarketSegment;
import h.d.d.f.b.a.error.ErrorHandler;
import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import net.soltevik.CallResult;

import java.util.LinkedHashMap;

public class PortfolioSummaryUseCase extends ValueCell<PortfolioSummaryUseCase.PortfolioSummaryRequest, LinkedHashMap<String, String[]>> {

    public static class PortfolioSummaryRequest {

        private final MarketSegment session;
        private final CacheType cacheType;
        private final CodeCategory filter;

        public PortfolioSummaryRequest(MarketSegment session, CodeCategory filter, CacheType cacheType) {
            this.cacheType = cacheType;
            this.session = session;
            this.filter = filter;
        }

        public CodeCategory getFilter() {
            return filter;
        }

        public CacheType getCacheType() {
            return cacheType;
        }

        public MarketSegment getSession() {
            return session;
        }

        /**
         * Prefix, session value and the exchange account the bridge session returns for that
         * session come first, then the filter's code only when a filter is set; a null filter ends
         * the key after the account. cacheType is not part of the key.
         */
        public String cacheKey() {
            StringBuilder builder = new StringBuilder();
            builder.append("PortfolioSummaryRequest");
            builder.append(getSession().getValue());
            builder.append(BridgeSession.getInstance().getExchangeAccountValue(getSession().getValue()));

            if (getFilter() != null) {
                builder.append(getFilter().getCode());
            }

            return builder.toString();
        }
    }

    private final ErrorHandler errorHandler;
    private final PortfolioSummaryInteractor dataSource;

    public PortfolioSummaryUseCase(ErrorHandler errorHandler, PortfolioSummaryInteractor dataSource) {
        this.errorHandler = errorHandler;
        this.dataSource = dataSource;
    }

    /**
     * Success forwards the map unchanged; failure is mapped by the error handler.
     */
    private void deliverResult(TaskCallback taskCallback, CallResult<LinkedHashMap<String, String[]>> callResult) {

        if (callResult.isSuccess()) {
            taskCallback.onResult(new TaskResult<>(callResult.getValue()));
        } else {
            taskCallback.onResult(new TaskResult<>(errorHandler.mapError(callResult.getError())));
        }
    }

    public void execute(TaskCallback<LinkedHashMap<String, String[]>> taskCallback) {
        dataSource.execute(getValue(), callResult -> deliverResult(taskCallback, callResult));
    }
}
