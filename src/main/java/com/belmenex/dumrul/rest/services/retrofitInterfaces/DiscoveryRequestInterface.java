/*
 * Retrofit GET that returns the response at a full URL as a raw JsonObject, taking no
 * Authorization parameter.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DiscoveryRequestInterface {

    @GET
    Call<JsonObject> requestDiscovery(@Url String endPoint);
}
