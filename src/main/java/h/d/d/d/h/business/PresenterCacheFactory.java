/*
 * Dagger factory that builds a PresenterCache from a Logger provider.
 */
package h.d.d.d.h.business;

import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterCacheFactory implements Factory<PresenterCache> {
    private final Provider<Logger> loggerProvider;

    public PresenterCacheFactory(Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    public static PresenterCacheFactory create(Provider<Logger> loggerProvider) {
        return new PresenterCacheFactory(loggerProvider);
    }

    /**
     * Each call makes a new, empty cache, so fragments find each other's presenters only when
     * given the same instance.
     */
    public static PresenterCache provide(Logger logger) {
        return new PresenterCache(logger);
    }

    @Override
    public PresenterCache get() {
        return provide(loggerProvider.get());
    }
}
