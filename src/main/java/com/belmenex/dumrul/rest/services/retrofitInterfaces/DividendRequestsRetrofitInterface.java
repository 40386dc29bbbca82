/*
 * Retrofit GET calls returning dividend lists for a symbol, with the Authorization header and a
 * full endpoint URL. The dated variant adds start and end query values, while the undated one
 * sends the symbol alone.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.dividend.Dividend;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface DividendRequestsRetrofitInterface {

    @GET
    Call<List<Dividend>> requestDividendUnDated(@Header("Authorization") String wfid, @Url String endPoint, @Query("symbol") String symbol);

    @GET
    Call<List<Dividend>> requestDividendDated(@Header("Authorization") String wfid, @Url String endPoint, @Query("symbol") String symbol, @Query("start") String start, @Query("end") String end);
}
