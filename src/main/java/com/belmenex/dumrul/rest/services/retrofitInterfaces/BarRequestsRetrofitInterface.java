/*
 * Retrofit GET calls returning bar lists for a symbol and period, with the Authorization header
 * and a full endpoint URL. The overloads differ only in whether an end query value is sent after
 * start.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.Bar;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface BarRequestsRetrofitInterface {

    @GET
    Call<List<Bar>> requestBar(@Header("Authorization") String wfid, @Url String endPoint, @Query("symbol") String sym, @Query("period") String period, @Query("start") String start, @Query("end") String end);

    @GET
    Call<List<Bar>> requestBar(@Header("Authorization") String wfid, @Url String endPoint, @Query("symbol") String sym, @Query("period") String period, @Query("start") String start);
}
