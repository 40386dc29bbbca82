/*
 * Retrofit GET calls for balance data, each taking an Authorization header and a full endpoint
 * URL. requestBalance sends symbol ids and periods as single query strings and returns a list of
 * items, while requestBalanceParameters takes one symbol.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.balance.BalanceParameters;
import com.belmenex.dumrul.rest.models.balance.BalanceResponseItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface BalanceRetrofitInterface {

    @GET
    Call<List<BalanceResponseItem>> requestBalance(@Header("Authorization") String wfid, @Url String endPoint, @Query("symbols") String symbolIds, @Query("periods") String periods);

    @GET
    Call<BalanceParameters> requestBalanceParameters(@Header("Authorization") String wfid, @Url String endPoint, @Query("symbol") String symbol);
}
