/*
 * Declares the Retrofit GET calls for warrant data. Each call takes an Authorization header value
 * and a full request URL through @Url, which replaces the base URL, and most also take query
 * parameters. The caller executes or enqueues each returned Call, and the declared return type
 * decides how the body is converted.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.warrant.calculator.WarrantCalculatorResponseItem;
import com.belmenex.dumrul.rest.models.warrant.calculator.WarrantCalculatorSymbolResponseItem;
import com.belmenex.dumrul.rest.models.warrant.compass.WarrantCompassResponseItem;
import com.belmenex.dumrul.rest.models.warrant.warrantcoach.Warrant;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface WarrantRequestRetrofitInterface {
    /**
     * Sends underlyings, type and risk as query parameters. Retrofit leaves a parameter out of the
     * URL when its value is null.
     */
    @GET
    Call<List<Warrant>> requestWarrants(@Header("Authorization") String accessToken, @Url String requestUrl, @Query("underlyings") String underlyings,
                                              @Query("type") String Type, @Query("risk") String Risk);
    /**
     * Unlike the other calls here, this one returns the body as a raw String rather than as a
     * typed model.
     */
    @GET
    Call<String> requestUnderlyings(@Header("Authorization") String accessToken, @Url String requestUrl);

    /**
     * Returns the compass underlyings as a plain list of strings.
     */
    @GET
    Call<List<String>> requestWarrantCompassUnderlyings(@Header("Authorization") String accessToken, @Url String requestUrl);

    /**
     * Asks for the compass warrants of a single underlying per request.
     */
    @GET
    Call<WarrantCompassResponseItem> requestWarrantCompassWarrants(@Header("Authorization") String accessToken, @Url String requestUrl,
                                                                          @Query("underlying") String underlying);

    /**
     * This short overload sends only the symbol. Java picks it over the long form by the number of
     * arguments.
     */
    @GET
    Call<WarrantCalculatorSymbolResponseItem> calculator(@Header("Authorization") String accessToken, @Url String requestUrl,
                                                                @Query("symbol") String symbol);

    /**
     * All seven query values after symbol are boxed, so a null drops that parameter from the URL.
     * Callers can therefore send only the inputs they set. Note that currency is typed as a Double
     * here.
     */
    @GET
    Call<WarrantCalculatorResponseItem> calculator(@Header("Authorization") String accessToken, @Url String requestUrl,
                                                          @Query("symbol") String symbol,
                                                          @Query("referenceDate") String referenceDate,
                                                          @Query("underlyingValue") Double underlyingValue,
                                                          @Query("volatility") Double volatility,
                                                          @Query("interestRate") Double interestRate,
                                                          @Query("dividend") Double dividend,
                                                          @Query("currency") Double currency);
}
