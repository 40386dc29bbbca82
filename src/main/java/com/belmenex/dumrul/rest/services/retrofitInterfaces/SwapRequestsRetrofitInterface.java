/*
 * Retrofit GET calls returning swap item lists for a date, with the Authorization header and a
 * full endpoint URL; one filters by agent id and the other by symbol id.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.swap.SwapResponseItem;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SwapRequestsRetrofitInterface {
    @GET
    Call<java.util.ArrayList<SwapResponseItem>> swapWithAgent(@Header("Authorization") String wfid, @Url String endPoint, @Query("agent") String agentId, @Query("date") String date);

    @GET
    Call<java.util.ArrayList<SwapResponseItem>> swapWithSymbol(@Header("Authorization") String wfid, @Url String endPoint, @Query("symbol") String symbolId, @Query("date") String date);
}
