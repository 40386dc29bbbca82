/*
 * Serves order-list requests through a cache-then-network pipeline. getLocalHandlers supplies a
 * lookup in the TTL cache, getObservers supplies a write into that same cache, and fetchRemote
 * supplies the call through the trading repository. Reads and writes use the same key,
 * item.getKey(), and the same guard. The request must have a cache type, the selected company must
 * configure an order-list cache period, and neither start nor end date may be set. Date-ranged
 * requests therefore never touch the cache.
 */
package app.cache.interactor;

import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.OrderListInteractionItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;

import app.auth.session.CompanyLoginManager;
import app.data.remote.TradingRepositoryImpl;
import app.storage.StorageLocations;
import app.storage.TtlCache;
import net.soltevik.CallResult;
import net.soltevik.HandlerChain;
import net.soltevik.RequestPipeline;
import net.soltevik.ResultCallback;
import net.soltevik.ServiceHandler;
import net.soltevik.ServiceObserver;

/**
 * The repository type is the concrete TradingRepositoryImpl because fetchOrderListInteraction is
 * declared only there, not on TradingRepository.
 */
public class OrderListInteractor extends RequestPipeline<TradingRepositoryImpl, OrderListInteractionItem, MTXBridgeOrderList>{

    private final StorageLocations cache;
    private final CompanyLoginManager companyProvider;

    public OrderListInteractor(TradingRepositoryImpl remote, StorageLocations cache, CompanyLoginManager companyProviderFactory) {
        super(remote);
        this.cache = cache;
        this.companyProvider = companyProviderFactory;
    }

    @Override
    protected HandlerChain<OrderListInteractionItem, MTXBridgeOrderList> getLocalHandlers() {

        return new HandlerChain<>(
                new ServiceHandler<OrderListInteractionItem, MTXBridgeOrderList, TtlCache>(cache.getTtlCache()) {
                    @Override
                    public MTXBridgeOrderList handle(OrderListInteractionItem item) {
                        // A company must be selected before any request arrives, because the
                        // result is dereferenced below without a null check.
                        Company selectedCompany = companyProvider.getSelectedCompany();

                        // Keep this guard identical to the observer's. If the two diverge, entries
                        // may be written that are never read, or read under rules they were not
                        // written with.
                        if(item.getCacheType() != null
                                && selectedCompany.getCachePeriod() != null
                                && selectedCompany.getCachePeriod().getOrderList() != null
                                && (item.getStartDate() == null && item.getEndDate() == null))
                            return getService().get(item.getKey(), MTXBridgeOrderList.class, null);

                        // Null means this handler supplies no cached value for the request.
                        return null;
                    }
                }
        );
    }

    @Override
    protected HandlerChain<OrderListInteractionItem, MTXBridgeOrderList> getObservers() {
        return new HandlerChain<>(
                new ServiceObserver<OrderListInteractionItem, MTXBridgeOrderList, TtlCache>(cache.getTtlCache()) {
                    @Override
                    public void observe(OrderListInteractionItem item, MTXBridgeOrderList data) {
                        Company selectedCompany = companyProvider.getSelectedCompany();

                        if(item.getCacheType() != null &&
                                selectedCompany.getCachePeriod() != null
                                && selectedCompany.getCachePeriod().getOrderList() != null
                                && (item.getStartDate() == null && item.getEndDate() == null)) {

                            // APPPEAR picks the appear period and any other non-null cache type
                            // picks refresh. With appear 60 and refresh 10, an APPPEAR request is
                            // stored with 60 and every other one with 10.
                            int period = item.getCacheType().equals(CacheType.APPPEAR) ?
                                    selectedCompany.getCachePeriod().getOrderList().getAppear()
                                    :
                                    selectedCompany.getCachePeriod().getOrderList().getRefresh();

                            // The fetched list is stored as-is under the key the handler reads,
                            // with the chosen period handed to the TTL cache.
                            getService().put(item.getKey(), period, data);
                        }
                    }
                }
        );
    }

    @Override
    protected void fetchRemote(OrderListInteractionItem item, ResultCallback<MTXBridgeOrderList> callback) {
        // Adapts the repository result into a CallResult, carrying the value on success and the
        // error otherwise, so each repository result yields exactly one onResult.
        getRepository().fetchOrderListInteraction(item, result -> {
            if(result.isSuccess())
                callback.onResult(new CallResult<>(result.getValue()));
            else
                callback.onResult(new CallResult<>(result.getError()));
        });
    }
}
