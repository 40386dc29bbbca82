/*
 * Holds one lazily built Retrofit client for the analyst API as an enum singleton, configured with
 * Gson adapters for Risk and BalanceParameters.Type, one timeout for all phases and the two given
 * interceptors. Both public methods synchronize on the enum constant, so a build and a reset
 * cannot interleave. setTimeout drops the cached client so that the next provideRetrofitClient
 * call rebuilds it with the new value.
 */
package com.belmenex.dumrul.rest.di;

import com.belmenex.dumrul.rest.converter.BalanceTypeDeserializer;
import com.belmenex.dumrul.rest.converter.RiskDeserializer;
import com.belmenex.dumrul.rest.models.balance.BalanceParameters;
import com.belmenex.dumrul.rest.models.warrant.warrantcoach.Risk;
import com.belmenex.dumrul.rest.services.auth.MtxAnalystAuthInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public enum AnalystRetrofitInstanceManager {
    INSTANCE;

    private Retrofit retrofit;
    /**
     * Seconds, applied alike to the connect, read and write timeouts.
     */
    private int timeout = 20;

    public synchronized void setTimeout(int timeout) {
        // Clearing the cache is what lets the new timeout take effect; otherwise the existing
        // client would keep its old timeouts.
        this.retrofit = null;
        this.timeout = timeout;
    }

    public synchronized Retrofit provideRetrofitClient(Interceptor loggingInterceptor,MtxAnalystAuthInterceptor authInterceptor) {

        // Interceptors passed on calls after the first build are ignored while a client is cached.
        if (retrofit != null) {
            return retrofit;
        }

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Risk.class, new RiskDeserializer());
        builder.registerTypeAdapter(BalanceParameters.Type.class, new BalanceTypeDeserializer());
        Gson gson = builder.create();

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(authInterceptor)
                .addInterceptor(loggingInterceptor);


        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("http://localhost/");
        // Callbacks run on a cached thread pool rather than Retrofit's default callback executor.
        retrofitBuilder.callbackExecutor(Executors.newCachedThreadPool());
        retrofitBuilder.client(client.build());
        // Scalars is registered before Gson because Retrofit uses the first converter that accepts
        // a type, so String and primitive bodies bypass Gson.
        retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));

        retrofit = retrofitBuilder.build();
        return retrofit;
    }
}
