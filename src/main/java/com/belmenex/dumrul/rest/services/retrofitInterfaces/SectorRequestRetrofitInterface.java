/*
 * One Retrofit GET returning the sector list, with the Authorization header and a full endpoint
 * URL.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.Sector;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface SectorRequestRetrofitInterface {

    @GET
    Call<List<Sector>> requestSectors(@Header("Authorization") String wfid, @Url String endPoint);
}
