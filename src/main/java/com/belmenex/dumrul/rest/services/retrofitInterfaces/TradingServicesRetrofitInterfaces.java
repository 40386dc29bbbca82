/*
 * Declares one Retrofit GET call for trading volume that goes to a caller-supplied URL with an
 * Authorization header. Because top is a primitive int, it is always sent as a query parameter.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.trading.TradingVolumeResponseItem;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface TradingServicesRetrofitInterfaces {

    @GET
    Call<TradingVolumeResponseItem> volume(@Header("Authorization") String accessToken, @Url String requestUrl, @Query("top") int top);

}
