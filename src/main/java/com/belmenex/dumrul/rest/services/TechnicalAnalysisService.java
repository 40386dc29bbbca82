/*
 * Requests indicator positions for one symbol from rest/techAnalysis/indPos/url and passes them
 * asynchronously to a ResponseListener.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.primeDashboard.IndicatorPositions;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.TechnicalAnalysisRetrofitInterface;

import java.util.List;

import retrofit2.Retrofit;

public class TechnicalAnalysisService extends BaseService {
    TechnicalAnalysisService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * The call is enqueued inline and never returned, so the caller cannot cancel it, and results
     * or failures reach the listener only through DumrulCallback. The token is sent prefixed with
     * "jwt ".
     */
    public void getTechnicalAnalysis(String symbolCode, ResponseListener<List<IndicatorPositions>> responseListener) {
        TechnicalAnalysisRetrofitInterface techAnalysisRetrofitInterface = createService(TechnicalAnalysisRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "techAnalysis", "indPos", "url");
        techAnalysisRetrofitInterface.technicalAnalysis("jwt " + dumrulManager.getToken(), url, symbolCode).enqueue(new DumrulCallback<>(responseListener));
    }
}
