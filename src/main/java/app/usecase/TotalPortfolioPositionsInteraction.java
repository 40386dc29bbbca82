/*
 * Collects open positions from the stock and futures (VIOP) markets into one list by chaining two
 * position-list requests. execute starts the stock request. Its handler appends the items and then
 * starts the VIOP request, whose handler appends its own items and delivers the combined list. A
 * failure in either step is logged and skipped, so the callback gets a successful result even when
 * a request fails, possibly holding one market's items or none.
 */
package app.usecase;

import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.RequestSymbolType;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;

import app.auth.session.CompanyLoginManager;
import app.cache.interactor.PositionListInteractor;
import app.logging.LogLevel;
import app.logging.Logger;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import app.trading.codes.MarketSegment;
import net.soltevik.CallResult;

import java.util.ArrayList;
import java.util.List;

public class TotalPortfolioPositionsInteraction extends ValueCell<TaskResult.TaskResultBuilder, List<MTXBridgePositionItem>> {

    private CompanyLoginManager sessionManager;
    private PositionListInteractor portfolioRepository;
    private Logger logger;

    public TotalPortfolioPositionsInteraction(CompanyLoginManager sessionManager, PositionListInteractor portfolioRepository, Logger logger) {
        this.sessionManager = sessionManager;
        this.portfolioRepository = portfolioRepository;
        this.logger = logger;

    }

    private void fetchStockPositions(TaskCallback<List<MTXBridgePositionItem>> callback) {
        // Consolidated stock portfolios pass "C" as the consolidation argument; otherwise null is
        // passed.
        String consolidation = sessionManager.getSelectedCompany().isConsolidatedStockPortfolio() ? "C" : null;

        // One list per execution, shared by both handlers, so VIOP items are appended after stock
        // items.
        final List<MTXBridgePositionItem> resultList = new ArrayList<>();

        // The stock request uses the ISE shares segment, the SHARE symbol type and the APPPEAR
        // cache type.
        PortfolioListUseCase.PortfolioListRequest request = new PortfolioListUseCase.PortfolioListRequest(MarketSegment.ISE_Shares, RequestSymbolType.SHARE, null, consolidation, null, CacheType.APPPEAR);
        portfolioRepository.execute(request, result -> onStockPositionsResult(resultList, callback, result));
    }

    private void fetchViopPositions(List<MTXBridgePositionItem> resultList, TaskCallback<List<MTXBridgePositionItem>> callback) {
        PortfolioListUseCase.PortfolioListRequest request = new PortfolioListUseCase.PortfolioListRequest(MarketSegment.ISE_Futures, RequestSymbolType.VIOP, null, null, null, CacheType.APPPEAR);
        portfolioRepository.execute(request, result -> onViopPositionsResult(resultList, callback, result));
    }

    private void onStockPositionsResult(List resultList, TaskCallback callback, CallResult result) {
        if (result.isSuccess()) {
            MTXBridgePositionList data = (MTXBridgePositionList) result.getValue();
            resultList.addAll(data.getPositionItem());

            // Both stock success and stock failure go on to the VIOP request, so every run that
            // reaches this handler makes the second request.
            fetchViopPositions(resultList, callback);

        } else {
            logger.logWithThrowable(LogLevel.ERROR, "GetTotalPortfolioListInteraction", "getViopPositions", result.getError());

            fetchViopPositions(resultList, callback);

        }
    }

    private void onViopPositionsResult(List resultList, TaskCallback callback, CallResult result) {
        if (result.isSuccess()) {
            MTXBridgePositionList data = (MTXBridgePositionList) result.getValue();
            resultList.addAll(data.getPositionItem());

            // Only this handler ends the chain. The returned list holds stock items first, then
            // VIOP items.
            callback.onResult(new TaskResult<>(resultList));

        } else {
            logger.logWithThrowable(LogLevel.ERROR, "GetTotalPortfolioListInteraction", "getViopPositions", result.getError());
            // On a VIOP failure, any stock items gathered so far are still returned as a success.
            callback.onResult(new TaskResult<>(resultList));
        }
    }

    public void execute(TaskCallback<List<MTXBridgePositionItem>> callback) {
        fetchStockPositions(callback);
    }

}
