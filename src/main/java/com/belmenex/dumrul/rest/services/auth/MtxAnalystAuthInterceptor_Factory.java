/*
 * Dagger factory for MtxAnalystAuthInterceptor. get takes a value from each stored provider and
 * hands both to newInstance, so every get builds a new interceptor; create only wraps the two
 * providers.
 */
package com.belmenex.dumrul.rest.services.auth;

import com.belmenex.dumrul.DumrulManager;

import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MtxAnalystAuthInterceptor_Factory implements Factory<MtxAnalystAuthInterceptor> {
    private final Provider<DumrulManager> dumrulManagerProvider;

    private final Provider<Logger> loggerProvider;

    public MtxAnalystAuthInterceptor_Factory(Provider<DumrulManager> dumrulManagerProvider, Provider<Logger> loggerProvider) {
        this.dumrulManagerProvider = dumrulManagerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public MtxAnalystAuthInterceptor get() {
        return newInstance(dumrulManagerProvider.get(), loggerProvider.get());
    }

    public static MtxAnalystAuthInterceptor_Factory create(Provider<DumrulManager> dumrulManagerProvider, Provider<Logger> loggerProvider) {
        return new MtxAnalystAuthInterceptor_Factory(dumrulManagerProvider, loggerProvider);
    }

    /**
     * Builds the interceptor directly from dependencies already in hand, without the providers;
     * get also goes through here.
     */
    public static MtxAnalystAuthInterceptor newInstance(DumrulManager dumrulManager, Logger logger) {
        return new MtxAnalystAuthInterceptor(dumrulManager, logger);
    }
}
