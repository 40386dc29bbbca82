/*
 * Dagger factory for SessionLoginManager holding seven providers. Each get() resolves six of them
 * straight away and passes the BannerRotator provider through DoubleCheck.lazy, so the rotator is
 * created on first use and then cached by that Lazy. create builds the factory; newInstance builds
 * the manager from ready values.
 */
package app.auth.session;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CustomerIdProperty;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;

import app.usecase.UserConfigUseCase;
import h.d.d.f.b.a.error.ErrorHandler;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Dagger Factory it can stand in wherever a Provider of SessionLoginManager is needed.
 */
public final class SessionComponentProvider implements Factory<SessionLoginManager> {
    private final Provider<BannerRotator> bannerRotatorProvider;

    private final Provider<ConfigManager> configManagerProvider;

    private final Provider<DumrulManager> dumrulProvider;

    private final Provider<ErrorHandler> errorHandlerProvider;

    private final Provider<MtxMqttConnectionManager> mqttProvider;

    private final Provider<UserConfigUseCase> userConfigProvider;

    private final Provider<CustomerIdProperty> customerIdProvider;

    /**
     * Only stores the providers; none is called until get().
     */
    public SessionComponentProvider(Provider<BannerRotator> bannerRotatorProvider, Provider<ConfigManager> configManagerProvider, Provider<DumrulManager> dumrulProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<MtxMqttConnectionManager> mqttProvider, Provider<UserConfigUseCase> userConfigProvider, Provider<CustomerIdProperty> customerIdProvider) {
        this.bannerRotatorProvider = bannerRotatorProvider;
        this.configManagerProvider = configManagerProvider;
        this.dumrulProvider = dumrulProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.mqttProvider = mqttProvider;
        this.userConfigProvider = userConfigProvider;
        this.customerIdProvider = customerIdProvider;
    }

    public static SessionComponentProvider create(Provider<BannerRotator> bannerRotatorProvider, Provider<ConfigManager> configManagerProvider, Provider<DumrulManager> dumrulProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<MtxMqttConnectionManager> mqttProvider, Provider<UserConfigUseCase> userConfigProvider, Provider<CustomerIdProperty> customerIdProvider) {
        return new SessionComponentProvider(bannerRotatorProvider, configManagerProvider, dumrulProvider, errorHandlerProvider, mqttProvider, userConfigProvider, customerIdProvider);
    }

    /**
     * The Lazy comes first here, and the argument order must match the SessionLoginManager
     * constructor.
     */
    public static SessionLoginManager newInstance(Lazy<BannerRotator> bannerRotator, ConfigManager configManager, DumrulManager dumrulManager, ErrorHandler errorHandler, MtxMqttConnectionManager mqttConnectionManager, UserConfigUseCase userConfigUseCase, CustomerIdProperty customerIdProperty) {
        return new SessionLoginManager(bannerRotator, configManager, dumrulManager, errorHandler, mqttConnectionManager, userConfigUseCase, customerIdProperty);
    }

    /**
     * Creates a fresh manager and a fresh Lazy on every call; customerIdProvider is resolved last,
     * matching its position in newInstance.
     */
    @Override
    public SessionLoginManager get() {
        return newInstance(DoubleCheck.lazy(bannerRotatorProvider), configManagerProvider.get(), dumrulProvider.get(), errorHandlerProvider.get(), mqttProvider.get(), userConfigProvider.get(), customerIdProvider.get());
    }
}
