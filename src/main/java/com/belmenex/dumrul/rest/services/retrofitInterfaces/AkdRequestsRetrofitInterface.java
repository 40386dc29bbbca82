/*
 * Retrofit GET calls for members and Akd data, each taking the Authorization header and a full
 * endpoint URL. The two requestAkd overloads differ only in whether start and end query values are
 * sent alongside symbol and top.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.akd.Akd;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AkdRequestsRetrofitInterface {

    @GET
    Call<List<Member>> requestMembers(@Header("Authorization") String wfid, @Url String endPoint);

    @GET
    Call<Akd> requestAkd(@Header("Authorization") String wfid, @Url String endPoint, @Query("symbol") String symbol, @Query("top") String top);

    @GET
    Call<Akd> requestAkd(@Header("Authorization") String wfid, @Url String endPoint, @Query("symbol") String symbol, @Query("start") String startEpoc, @Query("end") String endEpoc, @Query("top") String top);
}
