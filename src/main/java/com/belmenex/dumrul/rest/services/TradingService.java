/*
 * Requests broker trading volume for one page. It builds the Retrofit interface with the inherited
 * createService and takes the endpoint URL from getUrlFromDiscovery under the keys rest,
 * brokerTradingVolume, url. It then queues the call asynchronously, and DumrulCallback relays the
 * outcome to the listener. The returned Call lets the caller cancel it.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.trading.TradingVolumeResponseItem;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.TradingServicesRetrofitInterfaces;

import retrofit2.Call;
import retrofit2.Retrofit;

public class TradingService extends BaseService {

    TradingService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<TradingVolumeResponseItem> volume(int page, final ResponseListener<TradingVolumeResponseItem> listener) {
        final TradingServicesRetrofitInterfaces trsri = createService(TradingServicesRetrofitInterfaces.class);
        String url = getUrlFromDiscovery("rest", "brokerTradingVolume", "url");
        // The token is read from DumrulManager on each request and sent with a "jwt " prefix, so a
        // token change applies from the next call.
        Call<TradingVolumeResponseItem> responseCall = trsri.volume("jwt " + dumrulManager.getToken(), url, page);
        responseCall.enqueue(new DumrulCallback<>(listener));
        return responseCall;
    }

}
