package app.usecase;

import app.logging.Logger;
import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new TradingAccessInteraction from the values its providers
 * return at that moment.
 */
public final class DataSourceFactory implements Factory<TradingAccessInteraction> {
    private final Provider<Logger> sessionProvider;
    private final Provider<ErrorHandler> repositoryProvider;

    public DataSourceFactory(Provider<Logger> sessionProvider, Provider<ErrorHandler> repositoryProvider) {
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static DataSourceFactory create(Provider<Logger> sessionProvider, Provider<ErrorHandler> repositoryProvider) {
        return new DataSourceFactory(sessionProvider, repositoryProvider);
    }

    /**
     * Builds the same object straight from instances, without going through providers.
     */
    public static TradingAccessInteraction newInstance(Logger session, ErrorHandler repository) {
        return new TradingAccessInteraction(session, repository);
    }

    @Override
    public TradingAccessInteraction get() {
        return newInstance(sessionProvider.get(), repositoryProvider.get());
    }
}
