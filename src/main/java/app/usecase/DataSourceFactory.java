/*
 * Dagger factory for TradingAccessInteraction: get pulls a fresh logger and error handler from the
 * providers on each call and passes them to newInstance, so every call builds a new instance and
 * nothing is cached here.
 */
package app.usecase;

import app.logging.Logger;
import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DataSourceFactory implements Factory<TradingAccessInteraction> {
    private final Provider<Logger> loggerProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;

    public DataSourceFactory(Provider<Logger> loggerProvider, Provider<ErrorHandler> errorHandlerProvider) {
        this.loggerProvider = loggerProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static DataSourceFactory create(Provider<Logger> loggerProvider, Provider<ErrorHandler> errorHandlerProvider) {
        return new DataSourceFactory(loggerProvider, errorHandlerProvider);
    }

    /**
     * Builds the interaction directly from dependencies the caller already holds, bypassing the
     * providers.
     */
    public static TradingAccessInteraction newInstance(Logger logger, ErrorHandler errorHandler) {
        return new TradingAccessInteraction(logger, errorHandler);
    }

    @Override
    public TradingAccessInteraction get() {
        return newInstance(loggerProvider.get(), errorHandlerProvider.get());
    }
}
