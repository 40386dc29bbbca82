/*
 * Serves order lists from the trading repository with a time-limited cache in front. The local
 * handler and the observer use the same TtlCache and the same cache key from the request. Both act
 * only when the request names a cache type and the selected company defines an order list cache
 * period. The observer stores a response for the appear period when the cache type is APPPEAR and
 * for the refresh period otherwise. fetchRemote asks the repository and forwards its value or
 * error.
 */
package app.cache.interactor;

import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.OrderListInteractionResponse;

import app.auth.session.CompanyLoginManager;
import app.usecase.OrderListInteraction;
import app.data.remote.TradingRepository;
import app.storage.StorageLocations;
import app.storage.TtlCache;
import net.soltevik.CallResult;
import net.soltevik.HandlerChain;
import net.soltevik.RequestPipeline;
import net.soltevik.ResultCallback;
import net.soltevik.ServiceHandler;
import net.soltevik.ServiceObserver;

public class OrderListPipeline extends RequestPipeline<TradingRepository, OrderListInteraction.OrderListRequest, OrderListInteractionResponse> {
    /**
     * The storage locations supply the TtlCache that both the handler and the observer use.
     */
    private final StorageLocations store;
    private final CompanyLoginManager appSession;

    public OrderListPipeline(TradingRepository repository, CompanyLoginManager session, StorageLocations store) {
        super(repository);
        this.store = store;
        this.appSession = session;
    }


    @Override
    protected HandlerChain<OrderListInteraction.OrderListRequest, OrderListInteractionResponse> getLocalHandlers() {
        return new HandlerChain<>(new ServiceHandler<OrderListInteraction.OrderListRequest, OrderListInteractionResponse, TtlCache>(this.store.getTtlCache()) {
            @Override
            public OrderListInteractionResponse handle(OrderListInteraction.OrderListRequest request) {
                // The selected company is read on every request, so a company switch changes the
                // cache rules at once. A null company would throw on the next line.
                Company selectedCompany = appSession.getSelectedCompany();
                if (request.getCacheType() != null && selectedCompany.getCachePeriod() != null && selectedCompany.getCachePeriod().getOrderList() != null) {
                    return getService().get(request.getCacheKey(), OrderListInteractionResponse.class, null);
                } else return null;
            }
        });
    }

    @Override
    protected HandlerChain<OrderListInteraction.OrderListRequest, OrderListInteractionResponse> getObservers() {
        return new HandlerChain<>(new ServiceObserver<OrderListInteraction.OrderListRequest, OrderListInteractionResponse, TtlCache>(this.store.getTtlCache()) {
            @Override
            public void observe(OrderListInteraction.OrderListRequest request, OrderListInteractionResponse response) {
                Company selectedCompany = appSession.getSelectedCompany();

                if (request.getCacheType() != null && selectedCompany.getCachePeriod() != null && selectedCompany.getCachePeriod().getOrderList() != null) {
                    // For example, with appear 30 and refresh 5, an APPPEAR request stores the
                    // response with cacheTime 30, and any other cache type stores it with 5. The
                    // unit is whatever TtlCache uses.
                    int cacheTime = request.getCacheType().equals(CacheType.APPPEAR)
                            ? selectedCompany.getCachePeriod().getOrderList().getAppear()
                            : selectedCompany.getCachePeriod().getOrderList().getRefresh();

                    getService().put(request.getCacheKey(), cacheTime, response);
                }
            }
        });
    }

    @Override
    protected void fetchRemote(OrderListInteraction.OrderListRequest request, ResultCallback<OrderListInteractionResponse> result) {
        // The repository's asynchronous result is mapped into a CallResult that carries the value
        // on success and the error otherwise.
        this.getRepository().getOrderList(request, (r) -> {
            if (r.isSuccess())
                result.onResult(new CallResult(r.getValue()));
            else
                result.onResult(new CallResult(r.getError()));
        });
    }
}
