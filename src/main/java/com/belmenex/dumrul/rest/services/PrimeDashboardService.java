/*
 * Fetches the prime dashboard for one market code. The URL comes from the discovery lookup, the
 * token is sent with the "jwt " prefix, and the call is enqueued through DumrulCallback and
 * returned for cancelling.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.primeDashboard.PrimeDashboard;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.PrimeDashboardRetrofitInterface;

import retrofit2.Call;
import retrofit2.Retrofit;

public class PrimeDashboardService extends BaseService {

    PrimeDashboardService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * The market code is passed unchanged; the parsed PrimeDashboard reaches the listener, not the
     * return value.
     */
    public Call<PrimeDashboard> getPrimeDashboard(String marketCode, ResponseListener<PrimeDashboard> listener) {
        PrimeDashboardRetrofitInterface primeDashboardRetrofitInterface =
                createService(PrimeDashboardRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest",
                "primeDashboard",
                "url");
        // The token is read at the moment the request is built, so a refreshed token applies to
        // the next call.
        Call<PrimeDashboard> call = primeDashboardRetrofitInterface.primeDashboard
                ("jwt " + dumrulManager.getToken(), url, marketCode);

        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }

}
