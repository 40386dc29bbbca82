/*
 * One Retrofit GET returning a list of indicator positions for a symbol, with the Authorization
 * header and a full endpoint URL.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.primeDashboard.IndicatorPositions;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface TechnicalAnalysisRetrofitInterface {

    @GET
    Call<List<IndicatorPositions>> technicalAnalysis(
            @Header("Authorization") String wfid,
            @Url String endPoint,
            @Query(value = "symbol") String symbol
    );
}
