/*
 * Dagger factory for ReportsInteraction that holds providers for the logger and the error handler.
 * Each get() call reads both providers and builds a new interaction through newInstance, which
 * callers can also use directly with ready dependencies.
 */
package app.usecase;

import app.logging.Logger;
import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportsInteractionFactory implements Factory<ReportsInteraction> {
    private final Provider<Logger> loggerProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;

    /**
     * The first provider supplies the logger and the second the error handler, matching the
     * constructor order.
     */
    public ReportsInteractionFactory(Provider<Logger> provider, Provider<ErrorHandler> provider2) {

        this.loggerProvider = provider;
        this.errorHandlerProvider = provider2;
    }

    public static ReportsInteractionFactory create(Provider<Logger> loggerProvider, Provider<ErrorHandler> errorHandlerProvider) {
        return new ReportsInteractionFactory(loggerProvider, errorHandlerProvider);
    }

    public static ReportsInteraction newInstance(Logger logger, ErrorHandler errorAdapter) {
        return new ReportsInteraction(logger, errorAdapter);
    }

    @Override
    public ReportsInteraction get() {
        return newInstance(this.loggerProvider.get(), this.errorHandlerProvider.get());
    }
}
