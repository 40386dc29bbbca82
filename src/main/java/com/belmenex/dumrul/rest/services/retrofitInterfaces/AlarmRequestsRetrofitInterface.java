/*
 * Retrofit calls for alarm rules, each returning the raw response as a String and taking an
 * Authorization header and a full endpoint URL. Rules are listed, fetched or deleted by id,
 * inserted with a String body, and toggled by id through the active query flag.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AlarmRequestsRetrofitInterface {

    @GET
    Call<String> getAllRules(@Header("Authorization") String wfid, @Url String endPoint);

    @GET
    Call<String> getRule(@Header("Authorization") String wfid, @Url String endPoint, @Query("id") String ruleId);

    @POST
    Call<String> insertRule(@Header("Authorization") String wfid, @Url String endPoint, @Body String rule);

    @PUT
    Call<String> updateRule(@Header("Authorization") String wfid, @Url String endPoint, @Query("active") boolean active, @Query("id") String ruleId);

    @DELETE
    Call<String> deleteRule(@Header("Authorization") String wfid, @Url String endPoint, @Query("id") String ruleId);
}
