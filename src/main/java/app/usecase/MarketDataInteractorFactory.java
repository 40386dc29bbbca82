/*
 * Dagger factory for MarketDataInteractor. get() resolves a Logger and an ErrorHandler from their
 * providers and passes them to the static provide method, which builds a new interactor on every
 * call.
 */
package app.usecase;

import app.logging.Logger;
import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketDataInteractorFactory implements Factory<MarketDataInteractor> {

    private final Provider<Logger> loggerProvider;

    private final Provider<ErrorHandler> mapperProvider;

    public MarketDataInteractorFactory(Provider<Logger> loggerProvider, Provider<ErrorHandler> mapperProvider) {
        this.loggerProvider = loggerProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public MarketDataInteractor get() {
        return provide(loggerProvider.get(), mapperProvider.get());
    }

    public static MarketDataInteractorFactory create(Provider<Logger> loggerProvider, Provider<ErrorHandler> mapperProvider) {
        return new MarketDataInteractorFactory(loggerProvider, mapperProvider);
    }

    /**
     * Static, so code that already holds both dependencies can build the interactor without a
     * factory instance.
     */
    public static MarketDataInteractor provide(Logger logger, ErrorHandler mapper) {
        return new MarketDataInteractor(logger, mapper);
    }
}
