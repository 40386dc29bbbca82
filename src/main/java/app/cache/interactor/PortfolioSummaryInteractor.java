/*
 * Serves portfolio-summary requests, whose result maps each item code to a pair of strings,
 * through the TTL cache and the trading repository. The handler reads a cached JSON string and
 * rebuilds the map with Gson. The observer serializes a fetched map to JSON and stores it, and
 * fetchRemote asks the repository for the collateral list. Both cache paths use cacheKey(). They
 * run only when the request has a cache type and the selected company configures a
 * portfolio-summary cache period. The map is kept as JSON text, so for these keys the TTL cache
 * holds a String rather than the map object.
 */
package app.cache.interactor;

import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.evrozo.mobile.mtxbussinessinteractions.data.Company;

import app.auth.session.CompanyLoginManager;
import app.data.remote.TradingRepository;
import app.data.remote.TradingRepositoryImpl;
import app.storage.StorageLocations;
import app.storage.TtlCache;
import app.usecase.PortfolioSummaryUseCase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import net.soltevik.CallResult;
import net.soltevik.HandlerChain;
import net.soltevik.RequestPipeline;
import net.soltevik.ResultCallback;
import net.soltevik.ServiceHandler;
import net.soltevik.ServiceObserver;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

/**
 * Unlike the other interactors, the repository type is the TradingRepository interface, since
 * getCollateralList is declared there. The constructor still takes the concrete class.
 */
public class PortfolioSummaryInteractor extends RequestPipeline<TradingRepository, PortfolioSummaryUseCase.PortfolioSummaryRequest, LinkedHashMap<String,String[]>> {
    private final CompanyLoginManager companyProvider;
    private final StorageLocations cache;
    /**
     * Used by the handler for decoding. A Gson instance is thread-safe, so one per interactor
     * suffices.
     */
    private final Gson gson = new Gson();

    public PortfolioSummaryInteractor(TradingRepositoryImpl remote, CompanyLoginManager companyProviderFactory, StorageLocations cache) {
        super(remote);
        this.companyProvider = companyProviderFactory;
        this.cache = cache;
    }

    @Override
    protected HandlerChain<PortfolioSummaryUseCase.PortfolioSummaryRequest, LinkedHashMap<String, String[]>> getLocalHandlers() {
        return new HandlerChain<>(
                new ServiceHandler<PortfolioSummaryUseCase.PortfolioSummaryRequest,LinkedHashMap<String,String[]>,TtlCache>(cache.getTtlCache()) {
                    @Override
                    public LinkedHashMap<String, String[]> handle(PortfolioSummaryUseCase.PortfolioSummaryRequest cacheLessItem) {
                        // The result is dereferenced without a null check, so a company must be
                        // selected before any request.
                        Company selectedCompany = companyProvider.getSelectedCompany();

                        if(cacheLessItem.getCacheType() != null
                                && selectedCompany.getCachePeriod() != null
                                && selectedCompany.getCachePeriod().getPortfolioSummary() != null) {
                            // The anonymous TypeToken subclass captures the full generic type,
                            // which a class literal cannot express. That tells Gson to build a
                            // LinkedHashMap whose values are String arrays.
                            Type mapType = new TypeToken<LinkedHashMap<String, String[]>>(){}.getType();
                            // If get yields null, Gson.fromJson returns null for null input, so
                            // the handler then supplies no value.
                            String data = getService().get(cacheLessItem.cacheKey(), String.class,null);
                            return gson.fromJson(data, mapType);
                        }

                        return null;
                    }
                }
        );
    }

    @Override
    protected HandlerChain<PortfolioSummaryUseCase.PortfolioSummaryRequest, LinkedHashMap<String, String[]>> getObservers() {
        return new HandlerChain<>(
                new ServiceObserver<PortfolioSummaryUseCase.PortfolioSummaryRequest,LinkedHashMap<String,String[]>,TtlCache>(cache.getTtlCache()) {
                    @Override
                    public void observe(PortfolioSummaryUseCase.PortfolioSummaryRequest cacheLessItem, LinkedHashMap<String, String[]> data) {
                        Company selectedCompany = companyProvider.getSelectedCompany();

                        if(cacheLessItem.getCacheType() != null
                                && selectedCompany.getCachePeriod() != null
                                && selectedCompany.getCachePeriod().getPortfolioSummary() != null) {

                            // Serializing with the same generic type produces the JSON shape the
                            // handler decodes. The map's insertion order is written into the JSON
                            // object and restored when it is read back into a LinkedHashMap.
                            Type mapType = new TypeToken<LinkedHashMap<String, String[]>>(){}.getType();
                            String json = new Gson().toJson(data,mapType);

                            // APPPEAR selects the appear period and any other cache type the
                            // refresh period. With appear 300 and refresh 30, an APPPEAR request
                            // stores its JSON with 300 and every other one with 30.
                            int period = cacheLessItem.getCacheType().equals(CacheType.APPPEAR) ?
                                    selectedCompany.getCachePeriod().getPortfolioSummary().getAppear()
                                    :
                                    selectedCompany.getCachePeriod().getPortfolioSummary().getRefresh();

                            getService().put(cacheLessItem.cacheKey(), period, json);
                        }
                    }
                }
        );
    }

    @Override
    protected void fetchRemote(PortfolioSummaryUseCase.PortfolioSummaryRequest request, ResultCallback<LinkedHashMap<String, String[]>> callback) {
        // Each repository result becomes exactly one CallResult, carrying either the map or the
        // error.
        getRepository().getCollateralList(request, result -> {
            if(result.isSuccess())
                callback.onResult(new CallResult<>(result.getValue()));
            else
                callback.onResult(new CallResult<>(result.getError()));
        });
    }
}
