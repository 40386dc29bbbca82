/*
 * Retrofit GET calls for news, each with a full endpoint URL and all but requestNewsMeta with the
 * Authorization header. The typed calls return a News list, a single News by id, or NewsMeta. The
 * rest return a raw JsonObject filtered by language, an optional query, count and withComment.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.news.News;
import com.belmenex.dumrul.rest.models.news.NewsMeta;

import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NewsRequestRetrofitInterface {

    /**
     * The parameter names do not match the query keys: symbol goes out as content, start as page
     * and end as pageSize.
     */
    @GET
    Call<List<News>> requestNews(@Header("Authorization") String wfid, @Url String endPoint, @Query("content") String symbol, @Query("page") int start, @Query("pageSize") int end, @Query("qid") String queryId);

    @GET
    Call<JsonObject> requestRelatedNewsWithCount(@Header("Authorization") String wfid, @Url String endPoint, @Query("language") String lang, @Query("query") String query, @Query("count") int count, @Query("withComment") String withComment);

    @GET
    Call<JsonObject> requestNewsWithCount(@Header("Authorization") String wfid, @Url String endPoint, @Query("language") String lang, @Query("count") int count, @Query("withComment") String withComment);

    @GET
    Call<News> requestNewsDetail(@Header("Authorization") String wfid, @Url String endPoint, @Query("id") String newsId);


    /**
     * Sends no Authorization header, unlike every other call here.
     */
    @GET
    Call<NewsMeta> requestNewsMeta(@Url String endPoint);

    @GET
    Call<JsonObject> requestNews(@Header("Authorization") String wfid, @Url String endPoint, @Query("language") String langId, @Query("query") String query);

    @GET
    Call<JsonObject> requestNews(@Header("Authorization") String wfid, @Url String endPoint, @Query("language") String langId, @Query("query") String query, @Query("withComment") String withComment);
}
