/*
 * One Retrofit GET that fetches a company card for a symbol, with the Authorization header and a
 * full endpoint URL.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.companyCard.CompanyCardResponseItem;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CompanyCardsRequestRetrofitInterface {

    @GET
    Call<CompanyCardResponseItem> getCompanyCards(@Header("Authorization") String wfid, @Url String endPoint, @Query("symbol") String symbol);
}
