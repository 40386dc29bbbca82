package app.usecase;

import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import h.d.d.f.b.a.error.ErrorHandler;

/**
 * Dagger factory for SecurityListInteraction. Its Logger provider is named serviceProvider.
 */
public final class SecurityListInteractionFactory implements Factory<SecurityListInteraction> {

    private final Provider<Logger> serviceProvider;
    private final Provider<ErrorHandler> errorMapperProvider;

    public SecurityListInteractionFactory(Provider<Logger> serviceProvider, Provider<ErrorHandler> errorMapperProvider) {

        this.serviceProvider = serviceProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    public static SecurityListInteractionFactory create(Provider<Logger> serviceProvider, Provider<ErrorHandler> errorMapperProvider) {

        return new SecurityListInteractionFactory(serviceProvider, errorMapperProvider);
    }

    public static SecurityListInteraction newInstance(Logger securityListService, ErrorHandler errorHandler) {

        return new SecurityListInteraction(securityListService, errorHandler);
    }

    /**
     * Both providers are resolved on every call, and every call returns a new
     * SecurityListInteraction.
     */
    @Override
    public SecurityListInteraction get() {

        return newInstance(this.serviceProvider.get(), this.errorMapperProvider.get());
    }
}
