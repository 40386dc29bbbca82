package app.usecase;

import app.logging.Logger;
import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory; each get() creates a new SendOrderInteractor with the Logger and ErrorHandler
 * its providers return at that moment.
 */
public final class SendOrderInteractorFactory implements Factory<SendOrderInteractor> {

    private final Provider<Logger> clientProvider;

    private final Provider<ErrorHandler> mapperProvider;

    public SendOrderInteractorFactory(Provider<Logger> clientProvider, Provider<ErrorHandler> mapperProvider) {
        this.clientProvider = clientProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public SendOrderInteractor get() {
        return provide(clientProvider.get(), mapperProvider.get());
    }

    public static SendOrderInteractorFactory create(Provider<Logger> clientProvider, Provider<ErrorHandler> mapperProvider) {
        return new SendOrderInteractorFactory(clientProvider, mapperProvider);
    }

    public static SendOrderInteractor provide(Logger client, ErrorHandler mapper) {
        return new SendOrderInteractor(client, mapper);
    }
}
