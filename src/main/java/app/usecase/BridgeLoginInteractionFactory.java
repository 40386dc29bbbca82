/*
 * Dagger Factory that builds a BridgeLoginInteraction from Providers of ConfigManager,
 * ErrorHandler and SessionLoginManager.
 */
package app.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.auth.session.ConfigManager;
import app.auth.session.SessionLoginManager;
import h.d.d.f.b.a.error.ErrorHandler;

public final class BridgeLoginInteractionFactory implements Factory<BridgeLoginInteraction> {

    private final Provider<ConfigManager> appManagerProvider;

    private final Provider<ErrorHandler> errorMapperProvider;

    private final Provider<SessionLoginManager> loginHandlerProvider;

    public BridgeLoginInteractionFactory(Provider<ConfigManager> appManagerProvider, Provider<ErrorHandler> errorMapperProvider, Provider<SessionLoginManager> loginHandlerProvider) {
        this.appManagerProvider = appManagerProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.loginHandlerProvider = loginHandlerProvider;
    }

    /**
     * Static entry that wraps the three providers. Their order must stay config manager, error
     * handler, login manager, to match the constructor.
     */
    public static BridgeLoginInteractionFactory create(Provider<ConfigManager> appManagerProvider, Provider<ErrorHandler> errorMapperProvider, Provider<SessionLoginManager> loginHandlerProvider) {
        return new BridgeLoginInteractionFactory(appManagerProvider, errorMapperProvider, loginHandlerProvider);
    }

    /**
     * Builds directly from dependencies that are already resolved, passing them in the order the
     * interaction's constructor expects.
     */
    public static BridgeLoginInteraction newInstance(ConfigManager appManager, ErrorHandler errorMapper, SessionLoginManager loginHandler) {
        return new BridgeLoginInteraction(appManager, errorMapper, loginHandler);
    }

    /**
     * Resolves all three providers on every call, so each get() returns a new interaction built
     * from whatever instances the providers hand out.
     */
    @Override
    public BridgeLoginInteraction get() {
        return newInstance(this.appManagerProvider.get(), this.errorMapperProvider.get(), this.loginHandlerProvider.get());
    }
}
