/*
 * Builds a StringBaseResponseInteraction for Dagger from one ErrorHandler provider, resolving that
 * provider on each get() call.
 */
package app.usecase;

import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StringBaseResponseFactory implements Factory<StringBaseResponseInteraction> {
    private final Provider<ErrorHandler> errorHandlerProvider;

    public StringBaseResponseFactory(Provider<ErrorHandler> errorHandlerProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static StringBaseResponseFactory create(Provider<ErrorHandler> errorHandlerProvider) {
        return new StringBaseResponseFactory(errorHandlerProvider);
    }

    public static StringBaseResponseInteraction newInstance(ErrorHandler errorHandler) {
        return new StringBaseResponseInteraction(errorHandler);
    }

    @Override
    public StringBaseResponseInteraction get() {
        // Each call creates a new interaction; the handler is whatever the provider returns.
        return newInstance(errorHandlerProvider.get());
    }
}
