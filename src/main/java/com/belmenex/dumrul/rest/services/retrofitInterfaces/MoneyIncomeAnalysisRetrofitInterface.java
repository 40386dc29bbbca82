/*
 * Retrofit GET calls for money income analysis, each with the Authorization header, a full
 * endpoint URL, a top count and a symbolType. The hour variant bounds the range with long
 * startSeconds and endSeconds, and the date variant with start and end strings.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.moneyIncomes.MoneyIncomes;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MoneyIncomeAnalysisRetrofitInterface {

    @GET
    Call<MoneyIncomes> moneyIncomesAnalysisHour(@Header("Authorization") String wfid, @Url String endPoint, @Query("startSeconds") long start, @Query("endSeconds") long end, @Query("top") int top, @Query("symbolType") String symbolType);

    @GET
    Call<MoneyIncomes> moneyIncomesAnalysisDate(@Header("Authorization") String wfid, @Url String endPoint, @Query("start") String start, @Query("end") String end, @Query("top") int top, @Query("symbolType") String symbolType);

}
