/*
 * Retrofit GET calls returning price distribution lists for a symbol, with the Authorization
 * header and a full endpoint URL. The second overload also bounds the range with start and end
 * query strings.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.PriceDistribution;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PriceDistributionRequestsRetrofitInterface {

    @GET
    Call<List<PriceDistribution>> requestPriceDistribution(@Header("Authorization") String wfid, @Url String endPoint, @Query("symbol") String symbol);

    @GET
    Call<List<PriceDistribution>> requestPriceDistribution(@Header("Authorization") String wfid, @Url String endPoint, @Query("symbol") String symbol, @Query("start") String start, @Query("end") String end);
}
