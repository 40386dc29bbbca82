/*
 * Builds a ServiceUrlLoginInteraction for Dagger from providers for ConfigManager, ErrorHandler
 * and SessionLoginManager. Each get() resolves all three in that order and forwards them to
 * newInstance, which calls the constructor.
 */
package app.usecase;

import app.auth.session.ConfigManager;
import app.auth.session.SessionLoginManager;

import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceUrlLoginFactory implements Factory<ServiceUrlLoginInteraction> {
    private final Provider<ConfigManager> configManagerProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<SessionLoginManager> sessionLoginManagerProvider;


    /**
     * Providers are only stored here. Because ConfigManager is resolved in get(), the config check
     * inside the interaction happens later, when loginWithServiceUrl runs.
     */
    public ServiceUrlLoginFactory(Provider<ConfigManager> configManagerProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<SessionLoginManager> sessionLoginManagerProvider) {
        this.configManagerProvider = configManagerProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.sessionLoginManagerProvider = sessionLoginManagerProvider;
    }

    public static ServiceUrlLoginFactory create(Provider<ConfigManager> configManagerProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<SessionLoginManager> sessionLoginManagerProvider) {
        return new ServiceUrlLoginFactory(configManagerProvider, errorHandlerProvider, sessionLoginManagerProvider);
    }

    /**
     * Parameter order is config manager, error handler, session login manager, matching the
     * interaction's constructor.
     */
    public static ServiceUrlLoginInteraction newInstance(ConfigManager configManager,
            ErrorHandler errorHandler, SessionLoginManager sessionLoginManager) {
        return new ServiceUrlLoginInteraction(configManager, errorHandler, sessionLoginManager);
    }

    @Override
    public ServiceUrlLoginInteraction get() {
        // A fresh interaction comes from each call. The three managers are shared only if their
        // providers are scoped.
        return newInstance(configManagerProvider.get(), errorHandlerProvider.get(), sessionLoginManagerProvider.get());
    }
}
