/*
 * Fetches the discovery JSON, either asynchronously through DumrulCallback or by blocking the
 * calling thread. Both methods take a full URL from the caller and send no token or discovery
 * lookup, because they fetch the document the other services read URLs from.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.DiscoveryRequestInterface;

import com.google.gson.JsonObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/** Discovery Request Service **/
public class DiscoveryService extends BaseService {

    DiscoveryService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<JsonObject> requestDiscovery(String discoveryUrl, ResponseListener<JsonObject> responseListener) {
        DiscoveryRequestInterface discoveryRequest = createService(DiscoveryRequestInterface.class);
        Call<JsonObject> call = discoveryRequest.requestDiscovery(discoveryUrl);
        call.enqueue(new DumrulCallback<>(responseListener));
        return call;
    }

    /**
     * execute() blocks until the response arrives. Transport failures surface as IOException,
     * while HTTP error statuses come back inside the returned Response.
     */
    public Response<JsonObject> requestDiscoverySynchronous(String discoveryUrl) throws IOException {
        DiscoveryRequestInterface discoveryRequest = createService(DiscoveryRequestInterface.class);
        return discoveryRequest.requestDiscovery(discoveryUrl).execute();
    }
}
