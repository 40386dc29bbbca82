package app.auth.session;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CustomerIdProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CustomerUserNameProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.MarketLoginDataProperty;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;

import app.logging.Logger;
import app.usecase.UserConfigUseCase;
import h.d.d.f.b.a.error.ErrorHandler;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for LoginManager2. Every get() builds a new instance, and no instance is cached
 * here.
 */
public final class ReportComponentProvider implements Factory<LoginManager2> {
    /**
     * Field names do not follow the injected types (settingsProvider holds the Logger,
     * sessionProvider the ConfigManager). Trace each dependency by its type, not its name.
     */
    private final Provider<MarketLoginDataProperty> marketLoginProvider;

    private final Provider<BannerRotator> orderStoreProvider;

    private final Provider<CustomerIdProperty> customerIdProvider;

    private final Provider<ConfigManager> sessionProvider;

    private final Provider<DumrulManager> dumrulProvider;

    private final Provider<ErrorHandler> errorHandlerProvider;

    private final Provider<Logger> settingsProvider;

    private final Provider<MtxMqttConnectionManager> mqttProvider;

    private final Provider<UserConfigUseCase> userConfigProvider;

    private final Provider<CustomerUserNameProperty> userNameProvider;

    public ReportComponentProvider(Provider<MarketLoginDataProperty> marketLoginProvider, Provider<BannerRotator> orderStoreProvider, Provider<CustomerIdProperty> customerIdProvider, Provider<ConfigManager> sessionProvider, Provider<DumrulManager> dumrulProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Logger> settingsProvider, Provider<MtxMqttConnectionManager> mqttProvider, Provider<UserConfigUseCase> userConfigProvider, Provider<CustomerUserNameProperty> userNameProvider) {
        this.marketLoginProvider = marketLoginProvider;
        this.orderStoreProvider = orderStoreProvider;
        this.customerIdProvider = customerIdProvider;
        this.sessionProvider = sessionProvider;
        this.dumrulProvider = dumrulProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.settingsProvider = settingsProvider;
        this.mqttProvider = mqttProvider;
        this.userConfigProvider = userConfigProvider;
        this.userNameProvider = userNameProvider;
    }

    public static ReportComponentProvider create(Provider<MarketLoginDataProperty> marketLoginProvider, Provider<BannerRotator> orderStoreProvider, Provider<CustomerIdProperty> customerIdProvider, Provider<ConfigManager> sessionProvider, Provider<DumrulManager> dumrulProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Logger> settingsProvider, Provider<MtxMqttConnectionManager> mqttProvider, Provider<UserConfigUseCase> userConfigProvider, Provider<CustomerUserNameProperty> userNameProvider) {
        return new ReportComponentProvider(marketLoginProvider, orderStoreProvider, customerIdProvider, sessionProvider, dumrulProvider, errorHandlerProvider, settingsProvider, mqttProvider, userConfigProvider, userNameProvider);
    }

    /**
     * Arguments go to LoginManager2 in constructor order. All ten parameter types differ, so a
     * reordering fails to compile instead of silently swapping dependencies.
     */
    public static LoginManager2 newInstance(MarketLoginDataProperty marketLoginData, Lazy<BannerRotator> orderStore, CustomerIdProperty customerId, ConfigManager configManager, DumrulManager dumrulManager, ErrorHandler errorHandler, Logger logger, MtxMqttConnectionManager mqttConnectionManager, UserConfigUseCase userConfigUseCase, CustomerUserNameProperty customerUserName) {
        return new LoginManager2(marketLoginData, orderStore, customerId, configManager, dumrulManager, errorHandler, logger, mqttConnectionManager, userConfigUseCase, customerUserName);
    }

    @Override
    public LoginManager2 get() {
        // Only BannerRotator is deferred through DoubleCheck.lazy and is built at most once per
        // LoginManager2. Every other provider is called here, once per get().
        return newInstance(marketLoginProvider.get(), DoubleCheck.lazy(orderStoreProvider), customerIdProvider.get(), sessionProvider.get(), dumrulProvider.get(), errorHandlerProvider.get(), settingsProvider.get(), mqttProvider.get(), userConfigProvider.get(), userNameProvider.get());
    }
}
