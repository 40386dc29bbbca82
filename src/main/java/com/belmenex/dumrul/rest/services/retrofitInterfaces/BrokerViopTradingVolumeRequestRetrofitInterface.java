/*
 * Single Retrofit GET for broker VIOP trading volume, sending the Authorization header, a full
 * endpoint URL and an integer top query value.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.brokerViopTradingVolume.BrokerViopTradingValumeResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface BrokerViopTradingVolumeRequestRetrofitInterface {

    @GET
    Call<BrokerViopTradingValumeResponse> brokerViopTradingVolume(
            @Header("Authorization") String wfid,
            @Url String endPoint,
            @Query(value = "top") int top
    );
}
