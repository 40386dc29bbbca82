/*
 * Serves position-list requests through the TTL cache and the trading repository. getLocalHandlers
 * reads a cached list, getObservers writes a fetched one, and fetchRemote calls fetchPositionList,
 * which may narrow the list to warrants before it arrives here. Both cache paths key on
 * cacheKey(). They run only when the request carries a cache type and the selected company
 * configures a portfolio cache period. Dates are not checked, so once the period is configured,
 * any request with a cache type is cacheable.
 */
package app.cache.interactor;

import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;

import app.auth.session.CompanyLoginManager;
import app.data.remote.TradingRepositoryImpl;
import app.storage.StorageLocations;
import app.storage.TtlCache;
import app.usecase.PortfolioListUseCase;
import net.soltevik.CallResult;
import net.soltevik.HandlerChain;
import net.soltevik.RequestPipeline;
import net.soltevik.ResultCallback;
import net.soltevik.ServiceHandler;
import net.soltevik.ServiceObserver;

/**
 * Depends on the concrete TradingRepositoryImpl because fetchPositionList is not declared on
 * TradingRepository.
 */
public class PositionListInteractor extends RequestPipeline<TradingRepositoryImpl, PortfolioListUseCase.PortfolioListRequest, MTXBridgePositionList> {

    private CompanyLoginManager companyProvider;

    private StorageLocations cache;

    public PositionListInteractor(TradingRepositoryImpl remote, StorageLocations cache, CompanyLoginManager companyProviderFactory) {
        super(remote);
        this.companyProvider = companyProviderFactory;
        this.cache = cache;
    }

    @Override
    protected HandlerChain<PortfolioListUseCase.PortfolioListRequest, MTXBridgePositionList> getLocalHandlers() {
        return new HandlerChain<>(
                new ServiceHandler<PortfolioListUseCase.PortfolioListRequest,MTXBridgePositionList,TtlCache>(cache.getTtlCache()) {
                    @Override
                    public MTXBridgePositionList handle(PortfolioListUseCase.PortfolioListRequest portfolioListRequest) {
                        // There is no null check, so a company must be selected before any request
                        // reaches this handler.
                        Company selectedCompany = companyProvider.getSelectedCompany();

                        // Must stay in step with the observer's guard so that only entries this
                        // handler would read get written.
                        if(portfolioListRequest.getCacheType() != null &&
                                selectedCompany.getCachePeriod() != null
                                && selectedCompany.getCachePeriod().getPortfolio() != null)
                            return getService().get(portfolioListRequest.cacheKey(), MTXBridgePositionList.class, null);

                        // Null means this handler has nothing cached for the request.
                        return null;
                    }
                }
        );
    }

    @Override
    protected HandlerChain<PortfolioListUseCase.PortfolioListRequest, MTXBridgePositionList> getObservers() {
        return new HandlerChain<>(
                new ServiceObserver<PortfolioListUseCase.PortfolioListRequest,MTXBridgePositionList,TtlCache>(cache.getTtlCache()) {
                    @Override
                    public void observe(PortfolioListUseCase.PortfolioListRequest portfolioListRequest, MTXBridgePositionList result) {
                        Company selectedCompany = companyProvider.getSelectedCompany();

                        if(portfolioListRequest.getCacheType() != null &&
                                selectedCompany.getCachePeriod() != null
                                && selectedCompany.getCachePeriod().getPortfolio() != null) {
                            // APPPEAR takes the appear period and any other cache type the refresh
                            // period. With appear 120 and refresh 15, an APPPEAR request caches
                            // with 120 and otherwise with 15.
                            int period = portfolioListRequest.getCacheType().equals(CacheType.APPPEAR) ?
                                    selectedCompany.getCachePeriod().getPortfolio().getAppear()
                                    :
                                    selectedCompany.getCachePeriod().getPortfolio().getRefresh();

                            // Stores the list after any warrant filtering done by the repository,
                            // so a later cache hit returns the same narrowed list.
                            getService().put(portfolioListRequest.cacheKey(), period, result);
                        }
                    }
                }
        );
    }

    @Override
    protected void fetchRemote(PortfolioListUseCase.PortfolioListRequest portfolioListRequest, ResultCallback<MTXBridgePositionList> callback) {
        // Turns each repository result into one CallResult holding either the list or the error.
        getRepository().fetchPositionList(portfolioListRequest, result -> {
            if(result.isSuccess())
                callback.onResult(new CallResult<>(result.getValue()));
            else
                callback.onResult(new CallResult<>(result.getError()));
        });
    }
}
