/*
 * Fetches the underlying classification as an UnderlyingMainCategory. The Retrofit interface comes
 * from createService and the URL from getUrlFromDiscovery with the keys rest,
 * underlyingClassification, url. The request is queued asynchronously, and DumrulCallback relays
 * the result or failure to the listener.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.underlying.UnderlyingMainCategory;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.UnderlyingServiceRetrofitInterface;

import retrofit2.Call;
import retrofit2.Retrofit;

public class UnderlyingService extends BaseService {

    UnderlyingService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<UnderlyingMainCategory> requestUnderlyingList(final ResponseListener<UnderlyingMainCategory> listener) {
        final UnderlyingServiceRetrofitInterface usri = createService(UnderlyingServiceRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "underlyingClassification", "url");
        Call<UnderlyingMainCategory> responseCall = usri.requestUnderlyings("jwt " + dumrulManager.getToken(), url);
        responseCall.enqueue(new DumrulCallback<>(listener));
        // The queued Call itself is returned, so callers can cancel it. The method returns before
        // any response arrives.
        return responseCall;
    }
}
