/*
 * Declares one Retrofit GET call that sends an Authorization header to a caller-supplied URL and
 * converts the response body into an UnderlyingMainCategory.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.underlying.UnderlyingMainCategory;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface UnderlyingServiceRetrofitInterface {
    @GET
    Call<UnderlyingMainCategory> requestUnderlyings(@Header("Authorization") String accessToken, @Url String requestUrl);
}
