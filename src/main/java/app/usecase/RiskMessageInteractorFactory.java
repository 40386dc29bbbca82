/*
 * Dagger factory that resolves a Logger and an ErrorHandler on each get() call. It hands them, in
 * that order, to the static provide method, which constructs a new RiskMessageInteractor.
 */
package app.usecase;

import app.logging.Logger;
import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RiskMessageInteractorFactory implements Factory<RiskMessageInteractor> {

    private final Provider<Logger> clientProvider;

    private final Provider<ErrorHandler> mapperProvider;

    public RiskMessageInteractorFactory(Provider<Logger> clientProvider, Provider<ErrorHandler> mapperProvider) {
        this.clientProvider = clientProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public RiskMessageInteractor get() {
        return provide(clientProvider.get(), mapperProvider.get());
    }

    public static RiskMessageInteractorFactory create(Provider<Logger> clientProvider, Provider<ErrorHandler> mapperProvider) {
        return new RiskMessageInteractorFactory(clientProvider, mapperProvider);
    }

    /**
     * Argument order matches the interactor constructor: logger first, then the error handler.
     */
    public static RiskMessageInteractor provide(Logger client, ErrorHandler mapper) {
        return new RiskMessageInteractor(client, mapper);
    }
}
