/*
 * Retrofit GET overloads returning prime event lists, each with the Authorization header and a
 * full endpoint URL. They differ only in which of the symbol and count query values are sent, from
 * neither to both.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.primeDashboard.PrimeEvent;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PrimeEventRetrofitInterface {

    @GET
    Call<List<PrimeEvent>> primeEvent(
            @Header("Authorization") String wfid,
            @Url String endPoint
    );


    @GET
    Call<List<PrimeEvent>> primeEvent(
            @Header("Authorization") String wfid,
            @Url String endPoint,
            @Query(value = "symbol") String symbol
    );

    /**
     * Java picks this overload for an int argument and the symbol overload for a String, so the
     * argument type decides which query key is sent.
     */
    @GET
    Call<List<PrimeEvent>> primeEvent(
            @Header("Authorization") String wfid,
            @Url String endPoint,
            @Query(value = "count") int count
    );

    @GET
    Call<List<PrimeEvent>> primeEvent(
            @Header("Authorization") String wfid,
            @Url String endPoint,
            @Query(value = "symbol") String symbol,
            @Query(value = "count") int count
    );
}
