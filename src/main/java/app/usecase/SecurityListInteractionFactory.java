/*
 * Builds SecurityListInteraction instances by resolving a Logger and an ErrorHandler from their
 * Providers each time one is requested.
 */
package app.usecase;

import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import h.d.d.f.b.a.error.ErrorHandler;

/**
 * Dagger factory for SecurityListInteraction.
 */
public final class SecurityListInteractionFactory implements Factory<SecurityListInteraction> {

    private final Provider<Logger> loggerProvider;
    private final Provider<ErrorHandler> errorMapperProvider;

    public SecurityListInteractionFactory(Provider<Logger> loggerProvider, Provider<ErrorHandler> errorMapperProvider) {

        this.loggerProvider = loggerProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    /**
     * Static entry that wraps the two providers, logger first, then error handler.
     */
    public static SecurityListInteractionFactory create(Provider<Logger> loggerProvider, Provider<ErrorHandler> errorMapperProvider) {

        return new SecurityListInteractionFactory(loggerProvider, errorMapperProvider);
    }

    /**
     * Builds directly when both dependencies are already resolved. The argument order matches the
     * interaction's constructor.
     */
    public static SecurityListInteraction newInstance(Logger logger, ErrorHandler errorHandler) {

        return new SecurityListInteraction(logger, errorHandler);
    }

    /**
     * Each call resolves both providers again and returns a new interaction.
     */
    @Override
    public SecurityListInteraction get() {

        return newInstance(this.loggerProvider.get(), this.errorMapperProvider.get());
    }
}
