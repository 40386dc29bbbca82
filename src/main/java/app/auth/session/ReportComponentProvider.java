/*
 * Dagger factory for LoginManager2 that holds one provider per constructor dependency. On each
 * get() it resolves nine dependencies at once and wraps the BannerRotator provider in
 * DoubleCheck.lazy, so the rotator is created only when LoginManager2 first asks for it and is
 * then reused by that Lazy. create builds the factory and newInstance builds the manager from
 * ready values.
 */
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
 * Implements Dagger's Factory, so it also serves as a Provider of LoginManager2.
 */
public final class ReportComponentProvider implements Factory<LoginManager2> {
    private final Provider<MarketLoginDataProperty> marketLoginProvider;

    /**
     * Kept as a Provider and not resolved in get(), because newInstance takes a Lazy for this
     * dependency.
     */
    private final Provider<BannerRotator> bannerRotatorProvider;

    private final Provider<CustomerIdProperty> customerIdProvider;

    private final Provider<ConfigManager> configManagerProvider;

    private final Provider<DumrulManager> dumrulProvider;

    private final Provider<ErrorHandler> errorHandlerProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<MtxMqttConnectionManager> mqttProvider;

    private final Provider<UserConfigUseCase> userConfigProvider;

    private final Provider<CustomerUserNameProperty> userNameProvider;

    /**
     * Stores the providers without calling any of them.
     */
    public ReportComponentProvider(Provider<MarketLoginDataProperty> marketLoginProvider, Provider<BannerRotator> bannerRotatorProvider, Provider<CustomerIdProperty> customerIdProvider, Provider<ConfigManager> configManagerProvider, Provider<DumrulManager> dumrulProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Logger> loggerProvider, Provider<MtxMqttConnectionManager> mqttProvider, Provider<UserConfigUseCase> userConfigProvider, Provider<CustomerUserNameProperty> userNameProvider) {
        this.marketLoginProvider = marketLoginProvider;
        this.bannerRotatorProvider = bannerRotatorProvider;
        this.customerIdProvider = customerIdProvider;
        this.configManagerProvider = configManagerProvider;
        this.dumrulProvider = dumrulProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.loggerProvider = loggerProvider;
        this.mqttProvider = mqttProvider;
        this.userConfigProvider = userConfigProvider;
        this.userNameProvider = userNameProvider;
    }

    public static ReportComponentProvider create(Provider<MarketLoginDataProperty> marketLoginProvider, Provider<BannerRotator> bannerRotatorProvider, Provider<CustomerIdProperty> customerIdProvider, Provider<ConfigManager> configManagerProvider, Provider<DumrulManager> dumrulProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Logger> loggerProvider, Provider<MtxMqttConnectionManager> mqttProvider, Provider<UserConfigUseCase> userConfigProvider, Provider<CustomerUserNameProperty> userNameProvider) {
        return new ReportComponentProvider(marketLoginProvider, bannerRotatorProvider, customerIdProvider, configManagerProvider, dumrulProvider, errorHandlerProvider, loggerProvider, mqttProvider, userConfigProvider, userNameProvider);
    }

    /**
     * Argument order matches the LoginManager2 constructor; the banner rotator must arrive as a
     * Lazy.
     */
    public static LoginManager2 newInstance(MarketLoginDataProperty marketLoginData, Lazy<BannerRotator> bannerRotator, CustomerIdProperty customerId, ConfigManager configManager, DumrulManager dumrulManager, ErrorHandler errorHandler, Logger logger, MtxMqttConnectionManager mqttConnectionManager, UserConfigUseCase userConfigUseCase, CustomerUserNameProperty customerUserName) {
        return new LoginManager2(marketLoginData, bannerRotator, customerId, configManager, dumrulManager, errorHandler, logger, mqttConnectionManager, userConfigUseCase, customerUserName);
    }

    /**
     * Each call builds a new manager and a new Lazy, so a rotator cached by one manager's Lazy is
     * not handed on through this factory to the next; the other nine values depend on their
     * providers' scoping.
     */
    @Override
    public LoginManager2 get() {
        return newInstance(marketLoginProvider.get(), DoubleCheck.lazy(bannerRotatorProvider), customerIdProvider.get(), configManagerProvider.get(), dumrulProvider.get(), errorHandlerProvider.get(), loggerProvider.get(), mqttProvider.get(), userConfigProvider.get(), userNameProvider.get());
    }
}
