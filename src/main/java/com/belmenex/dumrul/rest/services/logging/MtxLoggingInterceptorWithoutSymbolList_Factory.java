/*
 * Dagger factory for MtxLoggingInterceptorWithoutSymbolList. get takes a Logger from the stored
 * provider and passes it to newInstance; create wraps a provider, and newInstance builds the
 * interceptor straight from a Logger.
 */
package com.belmenex.dumrul.rest.services.logging;

import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MtxLoggingInterceptorWithoutSymbolList_Factory implements Factory<MtxLoggingInterceptorWithoutSymbolList> {
    /**
     * Queried on each get, so every call builds a new interceptor.
     */
    private final Provider<Logger> loggerProvider;

    public MtxLoggingInterceptorWithoutSymbolList_Factory(Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public MtxLoggingInterceptorWithoutSymbolList get() {
        return newInstance(loggerProvider.get());
    }

    public static MtxLoggingInterceptorWithoutSymbolList_Factory create(Provider<Logger> loggerProvider) {
        return new MtxLoggingInterceptorWithoutSymbolList_Factory(loggerProvider);
    }

    public static MtxLoggingInterceptorWithoutSymbolList newInstance(Logger logger) {
        return new MtxLoggingInterceptorWithoutSymbolList(logger);
    }
}
