/*
 * Dagger-style factory: each get call takes a Logger from the provider and builds a new NewsCache,
 * and each new cache starts its own sweep timer.
 */
package com.evrozo.mobile.newslibrary.ui;

import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsCacheFactory implements Factory<NewsCache> {
    private final Provider<Logger> loggerProvider;

    public NewsCacheFactory(Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public NewsCache get() {
        return newInstance(this.loggerProvider.get());
    }

    public static NewsCacheFactory create(Provider<Logger> loggerProvider) {
        return new NewsCacheFactory(loggerProvider);
    }

    public static NewsCache newInstance(Logger logger) {
        return new NewsCache(logger);
    }
}
