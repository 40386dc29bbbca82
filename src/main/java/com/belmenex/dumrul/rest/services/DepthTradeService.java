/*
 * Requests recent depth trades for a symbol from the discovery entry named by SERVICE_KEY and caps
 * the row count at 20. The methods return no Call, so a request cannot be cancelled through this
 * class.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.DepthTrade;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.DepthTradeRetrofitInterface;

import java.util.List;

import retrofit2.Retrofit;

/**
 * Requests Depth Trade Data
 */

public class DepthTradeService extends BaseService {

    private static final String SERVICE_KEY = "lntrade";

    DepthTradeService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public void getDepthTrades(String symbol, ResponseListener<List<DepthTrade>> responseListener) {
        // The one-limit overload always asks for the maximum of 20 rows.
        getDepthTrades(symbol, 20, responseListener);
    }

    public void getDepthTrades(String symbol, int limit, ResponseListener<List<DepthTrade>> responseListener) {
        // Out-of-range limits fall back to the cap instead of failing: 0 or -3 become 20, 50
        // becomes 20, and 5 stays 5.
        if (limit <= 0 || limit > 20)
            limit = 20;

        DepthTradeRetrofitInterface depthTradeRequest = createService(DepthTradeRetrofitInterface.class);
        String url = getUrlFromDiscovery(DiscoJSONKeys.REST, SERVICE_KEY, DiscoJSONKeys.URL);
        depthTradeRequest.requestDepthTrade(JWT + dumrulManager.getToken(), url, symbol, limit).enqueue(new DumrulCallback<>(responseListener));
    }
}
