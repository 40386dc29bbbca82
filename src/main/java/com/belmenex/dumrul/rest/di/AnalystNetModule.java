/*
 * Supplies the analyst Retrofit client by handing the tagged logging interceptor and the analyst
 * auth interceptor to the shared AnalystRetrofitInstanceManager singleton.
 */
package com.belmenex.dumrul.rest.di;

import com.belmenex.dumrul.rest.services.auth.MtxAnalystAuthInterceptor;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

public class AnalystNetModule {

    public static final String ANALYST_RETROFIT_PROVIDER = "ANALYST_RETROFIT_PROVIDER";

    Retrofit provideRetrofit(@AnalystLoggingInterceptor Interceptor loggingInterceptor,
                             MtxAnalystAuthInterceptor mtxAuthInterceptor){
        // After the first build the manager returns its cached client, so these arguments are
        // ignored until setTimeout clears it.
        return AnalystRetrofitInstanceManager.INSTANCE.provideRetrofitClient(loggingInterceptor,mtxAuthInterceptor);
    }

}
