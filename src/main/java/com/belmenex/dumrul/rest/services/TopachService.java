/*
 * Requests the topach JSON object from rest/topach/url with the "jwt " token, either
 * asynchronously through a ResponseListener or synchronously as a return value.
 */
package com.belmenex.dumrul.rest.services;

import com.google.gson.JsonObject;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.TopachRequestRetrofitInterface;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TopachService extends BaseService {

    TopachService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * Returns the enqueued Call so the caller can cancel it; the JsonObject reaches the listener
     * through DumrulCallback.
     */
    public Call<JsonObject> requestTopach(ResponseListener<JsonObject> responseListener) {
        TopachRequestRetrofitInterface topachRequestRetrofitInterface = createService(TopachRequestRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "topach", "url");
        Call<JsonObject> call = topachRequestRetrofitInterface.requestTopach("jwt " + dumrulManager.getToken(), url);
        call.enqueue(new DumrulCallback<>(responseListener));
        return call;
    }

    /**
     * Blocks the calling thread until the response arrives. A non-2xx response yields null instead
     * of an exception, and a successful response with no body also returns null. Network failures
     * surface as the IOException thrown by execute.
     */
    public JsonObject requestTopachSyncronous() throws IOException {
        TopachRequestRetrofitInterface topachRequestRetrofitInterface = createService(TopachRequestRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "topach", "url");
        Call<JsonObject> call = topachRequestRetrofitInterface.requestTopach("jwt " + dumrulManager.getToken(), url);
        Response<JsonObject> response = call.execute();
        if (response.isSuccessful()) {
            return response.body();
        } else {
            return null;
        }
    }
}
