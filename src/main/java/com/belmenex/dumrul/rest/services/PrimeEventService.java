/*
 * Requests prime events over Retrofit, optionally filtered by a symbol and an addMinute value, and
 * delivers the result asynchronously to a ResponseListener. The three shorter overloads fill in
 * null or 0 and funnel into the four-argument method. That method picks one of four interface
 * calls, resolves the endpoint under rest/primeEvent/url, sends the token prefixed with "jwt " and
 * enqueues the call.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.primeDashboard.PrimeEvent;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.PrimeEventRetrofitInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class PrimeEventService extends BaseService {
    /**
     * Package-private, so instances are built by PrimeEventService_Factory in the same package.
     */
    PrimeEventService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<List<PrimeEvent>> getPrimeEvent(ResponseListener<List<PrimeEvent>> responseListener) {
        return getPrimeEvent(null, 0, responseListener);
    }

    public Call<List<PrimeEvent>> getPrimeEvent(String symbol, ResponseListener<List<PrimeEvent>> responseListener) {
        return getPrimeEvent(symbol, 0, responseListener);
    }
    public Call<List<PrimeEvent>> getPrimeEvent(int addMinute, ResponseListener<List<PrimeEvent>> responseListener) {
        return getPrimeEvent(null, addMinute, responseListener);
    }
    /**
     * A null symbol drops the symbol argument, and an addMinute of 0 or less drops the minute
     * argument; for example (null, -3) and (null, 0) both reach the two-argument interface call.
     * The returned Call is already enqueued, so callers may cancel it but must not enqueue or
     * execute it again.
     */
    public Call<List<PrimeEvent>> getPrimeEvent(String symbol, int addMinute, ResponseListener<List<PrimeEvent>> responseListener) {
        PrimeEventRetrofitInterface primeEventRetrofitInterface = createService(PrimeEventRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "primeEvent", "url");
        Call<List<PrimeEvent>> primeEventCall;
        if (symbol != null) {
            if (addMinute > 0) {
                primeEventCall = primeEventRetrofitInterface.primeEvent("jwt " + dumrulManager.getToken(), url, symbol, addMinute);
            }else{
                primeEventCall = primeEventRetrofitInterface.primeEvent("jwt " + dumrulManager.getToken(), url, symbol);
            }
        } else {
            if (addMinute > 0) {
                primeEventCall = primeEventRetrofitInterface.primeEvent("jwt " + dumrulManager.getToken(), url, addMinute);
            }else{
                primeEventCall = primeEventRetrofitInterface.primeEvent("jwt " + dumrulManager.getToken(), url);
            }
        }
        primeEventCall.enqueue(new DumrulCallback<>(responseListener));
        return primeEventCall;
    }
}
