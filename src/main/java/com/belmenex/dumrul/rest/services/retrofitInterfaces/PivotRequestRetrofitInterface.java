/*
 * Retrofit GET calls returning pivot lists with the Authorization header and a full endpoint URL,
 * selected either by one symbol or by an index query value.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.pivotanalysis.Pivot;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PivotRequestRetrofitInterface {

    @GET
    Call<List<Pivot>> pivotWithSymbol(@Header("Authorization") String wfid, @Url String endPoint, @Query("symbol") String symbol);

    @GET
    Call<List<Pivot>> pivotWithEndeks(@Header("Authorization") String wfid, @Url String endPoint, @Query("index") String index);
}
