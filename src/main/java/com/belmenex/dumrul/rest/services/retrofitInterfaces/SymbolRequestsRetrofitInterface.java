/*
 * Retrofit GET calls for markets, exchanges and symbols, each with the Authorization header and a
 * full endpoint URL. Markets, VIOP markets, exchanges, market symbol ids and symbols come back as
 * typed lists. The symbol title list comes back as a raw JsonObject shaped by the inline flag.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.Exchange;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.Market;
import com.belmenex.dumrul.rest.models.MarketViop;

import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SymbolRequestsRetrofitInterface {

    @GET
    Call<JsonObject> requestMarketSymbolTitleList(@Header("Authorization") String wfid, @Url String endPoint, @Query("inline") boolean inline);

    @GET
    Call<List<Market>> requestMarkets(@Header("Authorization") String wfid, @Url String endPoint);

    @GET
    Call<List<String>> requestMarketSymbolList(@Header("Authorization") String wfid, @Url String endPoint);

    @GET
    Call<List<Exchange>> requestExchanges(@Header("Authorization") String wfid, @Url String endPoint);

    /**
     * Filters symbols by the modifiedAt string, while requestAllSymbols filters by the deleted
     * string.
     */
    @GET
    Call<List<MAKSymbol>> requestSymbolsByModifyDate(@Header("Authorization") String wfid, @Url String endPoint, @Query("modifiedAt") String modAt);

    @GET
    Call<List<MAKSymbol>> requestAllSymbols(@Header("Authorization") String wfid, @Url String endPoint, @Query("deleted") String delete);


    @GET
    Call<List<MarketViop>> requestViopMarkets(@Header("Authorization") String wfid, @Url String endPoint);
}
