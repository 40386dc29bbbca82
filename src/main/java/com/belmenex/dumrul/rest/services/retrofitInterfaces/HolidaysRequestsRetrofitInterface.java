/*
 * One Retrofit GET returning holidays between startdate and enddate as a list of strings, with the
 * Authorization header and a full endpoint URL.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HolidaysRequestsRetrofitInterface {

    @GET
    Call<ArrayList<String>> getHolidays(@Header("Authorization") String wfid, @Url String endPoint, @Query("startdate") String start, @Query("enddate") String end);
}
