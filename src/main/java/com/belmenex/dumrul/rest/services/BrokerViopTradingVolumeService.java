/*
 * Issues one asynchronous request whose URL comes from the "brokerViopTradingVolume" discovery
 * entry and whose credential is the manager's token behind the "jwt " prefix. The result goes to
 * the listener through DumrulCallback.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.brokerViopTradingVolume.BrokerViopTradingValumeResponse;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.BrokerViopTradingVolumeRequestRetrofitInterface;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Requests Broker VIOP Trading Volume
 */

public class BrokerViopTradingVolumeService extends BaseService {
    BrokerViopTradingVolumeService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * currencyCount is passed to the request unchanged, with no range check here. The call is
     * enqueued before it is returned, so the caller gets a handle for cancelling, not one that can
     * be enqueued or executed a second time.
     */
    public Call<BrokerViopTradingValumeResponse> brokerViopTradingVolume(int currencyCount, ResponseListener<BrokerViopTradingValumeResponse> responseListener) {
        BrokerViopTradingVolumeRequestRetrofitInterface brokerViopTradingVolumeRequestInterface = createService(BrokerViopTradingVolumeRequestRetrofitInterface.class);
        String url = getUrlFromDiscovery(DiscoJSONKeys.REST, "brokerViopTradingVolume", DiscoJSONKeys.URL);
        Call<BrokerViopTradingValumeResponse> call = brokerViopTradingVolumeRequestInterface.brokerViopTradingVolume(JWT + dumrulManager.getToken(), url, currencyCount);
        call.enqueue(new DumrulCallback<>(responseListener));

        return call;
    }
}
