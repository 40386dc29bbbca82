/*
 * Dagger factory that resolves a Logger and an ErrorHandler on each get() call. It passes them to
 * the static provide method, so every call yields a new SendOrderInteractor.
 */
package app.usecase;

import app.logging.Logger;
import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendOrderInteractorFactory implements Factory<SendOrderInteractor> {

    private final Provider<Logger> loggerProvider;

    private final Provider<ErrorHandler> mapperProvider;

    public SendOrderInteractorFactory(Provider<Logger> loggerProvider, Provider<ErrorHandler> mapperProvider) {
        this.loggerProvider = loggerProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public SendOrderInteractor get() {
        return provide(loggerProvider.get(), mapperProvider.get());
    }

    /**
     * Static entry that wraps the two providers in a factory instance.
     */
    public static SendOrderInteractorFactory create(Provider<Logger> loggerProvider, Provider<ErrorHandler> mapperProvider) {
        return new SendOrderInteractorFactory(loggerProvider, mapperProvider);
    }

    public static SendOrderInteractor provide(Logger logger, ErrorHandler mapper) {
        return new SendOrderInteractor(logger, mapper);
    }
}
