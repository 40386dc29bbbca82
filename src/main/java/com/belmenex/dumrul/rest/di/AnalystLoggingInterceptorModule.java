/*
 * Declares the MtxLoggingInterceptorWithoutSymbolList instance as the Interceptor tagged
 * AnalystLoggingInterceptor, which AnalystNetModule.provideRetrofit takes.
 */
package com.belmenex.dumrul.rest.di;

import com.belmenex.dumrul.rest.services.logging.MtxLoggingInterceptorWithoutSymbolList;

import okhttp3.Interceptor;

public abstract class AnalystLoggingInterceptorModule {
    @AnalystLoggingInterceptor
    abstract Interceptor provideLoggingInterceptor(MtxLoggingInterceptorWithoutSymbolList mtxLoggingInterceptorWithoutSymbolList);
}
