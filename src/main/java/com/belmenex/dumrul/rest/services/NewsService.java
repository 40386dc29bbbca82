/*
 * Sends news requests: searches by date, symbol or a prepared query, a lookup of one item by id,
 * metadata, and paged listings. Search-style calls return a JsonObject and go through the private
 * enqueue, which passes the listener only the "id" field of the response body as a string. The
 * detail, metadata and paged calls use DumrulCallback and pass the parsed model to the listener.
 * Every request resolves its URL through discovery, and all except the metadata request send "jwt
 * " plus the current token.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.exception.ServerException;
import com.belmenex.dumrul.rest.models.news.News;
import com.belmenex.dumrul.rest.models.news.NewsLanguage;
import com.belmenex.dumrul.rest.models.news.NewsMeta;
import com.belmenex.dumrul.rest.models.news.NewsQuery;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.NewsRequestRetrofitInterface;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NewsService extends BaseService {

    NewsService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * Shared completion handler for the search-style calls; it turns the JsonObject body into a
     * single id string for the listener.
     */
    private Call<JsonObject> enqueue(final ResponseListener<String> listener, Call<JsonObject> call) {

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(final Call<JsonObject> call, Response<JsonObject> response) {
                // A non-2xx status goes to onFail with the text "Server error" and a
                // ServerException holding the HTTP code and message.
                if (response.isSuccessful()) {
                    JsonElement id = response.body().get("id");
                    String id_string = id.getAsString();
                    listener.onSuccess(id_string);
                } else {
                    listener.onFail("Server error", new ServerException(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(final Call<JsonObject> call, Throwable t) {
                // Failures caused by cancel() are dropped, so cancelling a returned call never
                // reaches onFail.
                if (!call.isCanceled())
                    listener.onFail(t.getMessage(), t);
            }
        });

        return call;
    }

    /**
     * Uses the device's current date, formatted yyyy-MM-dd, as the only search criterion, then
     * delegates to the query-based requestNews.
     */
    public Call<JsonObject> requestDailyNews(final ResponseListener<String> listener, NewsLanguage language) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", TURKISH_LOCALE);

        String date = formatter.format(Calendar.getInstance().getTime());
        NewsQuery.Builder builder = new NewsQuery.Builder();
        builder.date(date);

        return requestNews(listener, language, builder.build());

    }

    public Call<JsonObject> requestNews(final ResponseListener<String> listener,
                                        NewsLanguage language,
                                        NewsQuery news) {

        NewsRequestRetrofitInterface newsRequestRetrofitInterface = createService(NewsRequestRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest",
                "news", "search", "url");
        // Both language and news must be non-null, because their methods are called while the call
        // is being built.
        Call<JsonObject> call = newsRequestRetrofitInterface.requestNews("jwt " + dumrulManager.getToken(),
                url, language.getLangCode(), news.toRequestString(), news.getWithComment());

        return enqueue(listener, call);
    }

    public Call<News> requestNewsDetail(final ResponseListener<News> listener, String id) {

        NewsRequestRetrofitInterface newsRequestRetrofitInterface = createService(NewsRequestRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest",
                "news", "id", "url");
        // The id is sent unchanged; the parsed News item reaches the listener through
        // DumrulCallback.
        Call<News> call = newsRequestRetrofitInterface.requestNewsDetail("jwt " + dumrulManager.getToken(), url, id);
        call.enqueue(new DumrulCallback<>(listener));

        return call;
    }

    public Call<NewsMeta> requestNewsMeta(final ResponseListener<NewsMeta> listener) {

        NewsRequestRetrofitInterface newsRequestRetrofitInterface = createService(NewsRequestRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest",
                "news", "meta", "url");
        // This request is built with no token header, only the URL.
        Call<NewsMeta> call = newsRequestRetrofitInterface.requestNewsMeta(url);
        call.enqueue(new DumrulCallback<>(listener));

        return call;
    }

    public Call<JsonObject> requestNewsWithCount(final ResponseListener<String> listener,
                                                 NewsLanguage language, int newsCount, boolean withComment) {

        // The interface takes the flag as a string, so the boolean is sent as "true" or "false".
        String hasComment = "true";
        if (!withComment)
            hasComment = "false";

        NewsRequestRetrofitInterface newsRequestRetrofitInterface = createService(NewsRequestRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest",
                "news", "search", "url");
        Call<JsonObject> call = newsRequestRetrofitInterface.requestNewsWithCount("jwt " + dumrulManager.getToken(),
                url, language.getLangCode(), newsCount, hasComment);

        return enqueue(listener, call);
    }

    /**
     * Builds a query that sets only the symbol and delegates, so the listener again receives only
     * the response's id string.
     */
    public Call<JsonObject> requestRelatedNews(final ResponseListener<String> listener,
                                               NewsLanguage language,
                                               String symbol) {

        NewsQuery.Builder builder = new NewsQuery.Builder();
        builder.symbol(symbol);

        return requestNews(listener, language, builder.build());
    }

    public Call<JsonObject> requestRelatedNewsWithCount(final ResponseListener<String> listener,
                                                        NewsLanguage language,
                                                        NewsQuery news,
                                                        int newsCount,
                                                        boolean hasComment) {

        String withComment = "true";
        if (!hasComment)
            withComment = "false";

        NewsRequestRetrofitInterface newsRequestRetrofitInterface = createService(NewsRequestRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest",
                "news", "search", "url");
        Call<JsonObject> call = newsRequestRetrofitInterface.requestRelatedNewsWithCount
                ("jwt " + dumrulManager.getToken(), url,
                        language.getLangCode(), news.toRequestString(), newsCount, withComment);

        // The call returned by enqueue is the same object, so returning call directly is
        // equivalent.
        enqueue(listener, call);

        return call;
    }

    /**
     * @param listener    return type is list of News
     * @param hasComment  if is true results including which has comment
     */
    public Call<List<News>> requestNews(final ResponseListener<List<News>> listener,
                                        boolean hasComment, int pageNo, int itemPerPage, String message) {

        // Unlike the query-based overload, this one delivers a parsed List<News> through
        // DumrulCallback. hasComment becomes "true" or "false", and pageNo, itemPerPage and
        // message are sent to the page endpoint as given.
        String hasC = "true";
        if (!hasComment) hasC = "false";
        NewsRequestRetrofitInterface newsRequestRetrofitInterface = createService(NewsRequestRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest",
                "news", "page", "url");
        Call<List<News>> call = newsRequestRetrofitInterface.requestNews("jwt " + dumrulManager.getToken(),
                url, hasC, pageNo, itemPerPage, message);
        call.enqueue(new DumrulCallback<>(listener));

        return call;
    }
}
