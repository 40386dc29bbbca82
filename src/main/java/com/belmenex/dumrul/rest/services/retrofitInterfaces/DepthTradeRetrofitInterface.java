/*
 * One Retrofit GET returning depth trades for a symbol. The parameter named period is sent as the
 * count query value, alongside the Authorization header and the endpoint.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.DepthTrade;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface DepthTradeRetrofitInterface {

    @GET
    Call<List<DepthTrade>> requestDepthTrade(@Header("Authorization") String wfid, @Url String endPoint, @Query("symbol") String symbol, @Query("count") int period);
}
