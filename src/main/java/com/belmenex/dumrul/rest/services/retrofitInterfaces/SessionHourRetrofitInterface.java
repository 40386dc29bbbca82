/*
 * One Retrofit GET returning session hours for a date query value at a full URL, taking no
 * Authorization parameter.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.SessionHours;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SessionHourRetrofitInterface {

    @GET
    Call<SessionHours> requestSessionHour(@Url String endPoint, @Query("date") String date);
}
