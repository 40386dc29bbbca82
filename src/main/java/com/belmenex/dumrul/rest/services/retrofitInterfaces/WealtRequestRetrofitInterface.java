/*
 * Declares two Retrofit GET calls that return a list of Wealth entries for a symbol and an amount.
 * One takes an explicit start and end, and the other takes a period. Every value is passed as a
 * String, so formatting is left to the caller, and a null value drops its query parameter.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.wealth.Wealth;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface WealtRequestRetrofitInterface {

    /**
     * Range variant: the start and end strings are sent exactly as given.
     */
    @GET
    Call<List<Wealth>> requestWealthDates(@Header("Authorization") String accessToken, @Url String requestUrl,
                                                 @Query("symbol") String symbol,
                                                 @Query("amount") String amount,
                                                 @Query("start") String start,
                                                 @Query("end") String end);
    /**
     * Period variant: a period string takes the place of the start and end pair.
     */
    @GET
    Call<List<Wealth>> requestWealthPeriods(@Header("Authorization") String accessToken, @Url String requestUrl,
                                                   @Query("symbol") String symbol,
                                                   @Query("amount") String amount,
                                                   @Query("period") String period);
}
