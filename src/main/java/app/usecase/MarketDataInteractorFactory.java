package app.usecase;

import app.logging.Logger;
import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory with no caching of its own; each get() resolves a Logger and an ErrorHandler and
 * builds a new interactor.
 */
public final class MarketDataInteractorFactory implements Factory<MarketDataInteractor> {

    private final Provider<Logger> clientProvider;

    private final Provider<ErrorHandler> mapperProvider;

    public MarketDataInteractorFactory(Provider<Logger> clientProvider, Provider<ErrorHandler> mapperProvider) {
        this.clientProvider = clientProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public MarketDataInteractor get() {
        return provide(clientProvider.get(), mapperProvider.get());
    }

    public static MarketDataInteractorFactory create(Provider<Logger> clientProvider, Provider<ErrorHandler> mapperProvider) {
        return new MarketDataInteractorFactory(clientProvider, mapperProvider);
    }

    public static MarketDataInteractor provide(Logger client, ErrorHandler mapper) {
        return new MarketDataInteractor(client, mapper);
    }
}
