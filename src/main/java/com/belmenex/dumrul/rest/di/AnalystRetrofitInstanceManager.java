package com.belmenex.dumrul.rest.di;

import com.belmenex.dumrul.rest.converter.BalanceTypeDeserializer;
import com.belmenex.dumrul.rest.converter.RiskDeserializer;
import com.belmenex.dumrul.rest.models.balance.BalanceParameters;
import com.belmenex.dumrul.rest.models.warrant.warrantcoach.Risk;
import com.belmenex.dumrul.rest.services.auth.MtxAnalystAuthInterceptor;

import h.b.b.Gson;
import h.b.b.GsonBuilder;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import q.Retrofit;
import q.z.a.GsonConverterFactory;
import q.z.b.k_2;

/**
 * Enum singleton holding one lazily built Retrofit that every caller shares.
 */
public enum AnalystRetrofitInstanceManager {
    INSTANCE;

    private Retrofit retrofit;
    private int timeout = 20;

    /**
     * Clearing the cache makes the next provideRetrofitClient call rebuild with the new timeout.
     * Clients already handed out keep the old timeout.
     */
    public void setTimeout(int timeout) {
        this.retrofit = null;
        this.timeout = timeout;
    }

    public Retrofit provideRetrofitClient(Interceptor loggingInterceptor,MtxAnalystAuthInterceptor authInterceptor) {

        // Once a client is cached, the interceptor arguments have no effect.
        if (retrofit != null) {
            return retrofit;
        }

        GsonBuilder builder = new GsonBuilder();
        builder.c(Risk.class, new RiskDeserializer());
        builder.c(BalanceParameters.Type.class, new BalanceTypeDeserializer());
        Gson gson = builder.b();

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // The same timeout, in seconds, covers connect, read and write. It defaults to 20.
        client.connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(authInterceptor)
                .addInterceptor(loggingInterceptor);


        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.b("http://localhost/");
        retrofitBuilder.f(Executors.newCachedThreadPool());
        retrofitBuilder.g(client.build());
        retrofitBuilder.a(k_2.a());
        retrofitBuilder.a(GsonConverterFactory.a(gson));

        retrofit = retrofitBuilder.d();
        return retrofit;
    }
}
