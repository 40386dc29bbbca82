/*
 * Dagger factory that assembles a UserConfigUseCase from an ErrorHandler, a ConfigManager, a
 * LoginManager and a PushSettingLoader. get() resolves three providers at once but wraps the
 * LoginManager provider in a Lazy. That dependency is therefore only created when the use case
 * first asks for it.
 */
package app.usecase;

import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import h.d.d.f.b.a.error.ErrorHandler;
import app.settings.push.PushSettingLoader;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderInteractorFactory implements Factory<UserConfigUseCase> {

    private final Provider<ErrorHandler> mapperProvider;

    private final Provider<ConfigManager> clientProvider;

    private final Provider<LoginManager> managerProvider;

    private final Provider<PushSettingLoader> storeProvider;

    public OrderInteractorFactory(Provider<ErrorHandler> mapperProvider, Provider<ConfigManager> clientProvider, Provider<LoginManager> managerProvider, Provider<PushSettingLoader> storeProvider) {
        this.mapperProvider = mapperProvider;
        this.clientProvider = clientProvider;
        this.managerProvider = managerProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public UserConfigUseCase get() {
        // DoubleCheck.lazy caches the first value the Lazy returns, so repeated Lazy.get() calls
        // within one use case give the same LoginManager; each get() here creates a new Lazy.
        return provide(mapperProvider.get(), clientProvider.get(), DoubleCheck.lazy(managerProvider), storeProvider.get());
    }

    public static OrderInteractorFactory create(Provider<ErrorHandler> mapperProvider, Provider<ConfigManager> clientProvider, Provider<LoginManager> managerProvider, Provider<PushSettingLoader> storeProvider) {
        return new OrderInteractorFactory(mapperProvider, clientProvider, managerProvider, storeProvider);
    }

    public static UserConfigUseCase provide(ErrorHandler mapper, ConfigManager client, Lazy<LoginManager> manager, PushSettingLoader store) {
        return new UserConfigUseCase(mapper, client, manager, store);
    }
}
