/*
 * Builds a CountryOrCityListInteraction for Dagger from a Logger provider and an ErrorHandler
 * provider, asking both providers again on every get().
 */
package app.usecase;

import app.logging.Logger;

import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryOrCityListFactory implements Factory<CountryOrCityListInteraction> {
    private final Provider<Logger> loggerProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;

    public CountryOrCityListFactory(Provider<Logger> loggerProvider, Provider<ErrorHandler> errorHandlerProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Only wraps the constructor; the providers are stored as given and are not called until
     * get().
     */
    public static CountryOrCityListFactory create(Provider<Logger> loggerProvider, Provider<ErrorHandler> errorHandlerProvider) {
        return new CountryOrCityListFactory(loggerProvider, errorHandlerProvider);
    }

    public static CountryOrCityListInteraction newInstance(Logger logger, ErrorHandler errorHandler) {
        return new CountryOrCityListInteraction(logger, errorHandler);
    }

    @Override
    public CountryOrCityListInteraction get() {
        // Whether repeated calls share the same Logger or ErrorHandler depends on how those
        // providers are scoped, not on this factory.
        return newInstance(loggerProvider.get(), errorHandlerProvider.get());
    }
}
