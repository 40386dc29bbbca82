/*
 * Declares one Retrofit GET call that sends an Authorization header to a caller-supplied URL and
 * returns the body as an untyped Gson JsonObject.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface TopachRequestRetrofitInterface {
    @GET
    Call<JsonObject> requestTopach(@Header("Authorization") String accessToken, @Url String requestUrl);

}
