/*
 * Builds ManagerBootstrapInteraction for Dagger from ten providers. get() resolves nine of them
 * straight away and wraps the BannerRotator provider in DoubleCheck.lazy. The rotator is therefore
 * created only when the interaction first calls get() on that Lazy, and that Lazy returns the same
 * instance after that. The constructor, create and newInstance all take their arguments in one
 * fixed order, and it must stay aligned with the ManagerBootstrapInteraction constructor.
 */
package app.usecase;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CustomerIdProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.MarketLoginDataProperty;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;

import app.auth.session.BannerRotator;
import app.auth.session.ConfigManager;
import app.logging.Logger;
import app.nav.ClientIdentity;

import h.d.d.f.b.a.error.ErrorHandler;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainInteractionFactory implements Factory<ManagerBootstrapInteraction> {
    /**
     * The only provider that is not resolved eagerly in get(); it is passed on as a Lazy so that
     * creating the interaction does not create a BannerRotator.
     */
    private final Provider<BannerRotator> bannerRotatorProvider;
    
    private final Provider<DumrulManager> dumrulManagerProvider;
    
    private final Provider<ConfigManager> configManagerProvider;
    
    private final Provider<ErrorHandler> errorHandlerProvider;
    
    private final Provider<Logger> loggerProvider;
    
    private final Provider<MarketLoginDataProperty> marketLoginDataPropertyProvider;
    
    private final Provider<MtxMqttConnectionManager> mqttConnectionManagerProvider;
    
    private final Provider<CustomerIdProperty> customerIdPropertyProvider;
    
    private final Provider<UserConfigUseCase> userConfigUseCaseProvider;
    
    private final Provider<ClientIdentity> clientIdentityProvider;

    /**
     * Stores the ten providers in the given order. Nothing is resolved here, so the cost of
     * building dependencies is paid in get().
     */
    public MainInteractionFactory(Provider<BannerRotator> bannerRotatorProvider,
            Provider<DumrulManager> dumrulManagerProvider,
            Provider<ConfigManager> configManagerProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<Logger> loggerProvider,
            Provider<MarketLoginDataProperty> marketLoginDataPropertyProvider,
            Provider<MtxMqttConnectionManager> mqttConnectionManagerProvider,
            Provider<CustomerIdProperty> customerIdPropertyProvider,
            Provider<UserConfigUseCase> userConfigUseCaseProvider,
            Provider<ClientIdentity> clientIdentityProvider) {
        this.bannerRotatorProvider = bannerRotatorProvider;
        this.dumrulManagerProvider = dumrulManagerProvider;
        this.configManagerProvider = configManagerProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.loggerProvider = loggerProvider;
        this.marketLoginDataPropertyProvider = marketLoginDataPropertyProvider;
        this.mqttConnectionManagerProvider = mqttConnectionManagerProvider;
        this.customerIdPropertyProvider = customerIdPropertyProvider;
        this.userConfigUseCaseProvider = userConfigUseCaseProvider;
        this.clientIdentityProvider = clientIdentityProvider;
    }

    /**
     * Same ten arguments and order as the constructor; it exists so callers can build the factory
     * without calling the constructor directly.
     */
    public static MainInteractionFactory create(Provider<BannerRotator> bannerRotatorProvider,
            Provider<DumrulManager> dumrulManagerProvider,
            Provider<ConfigManager> configManagerProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<Logger> loggerProvider,
            Provider<MarketLoginDataProperty> marketLoginDataPropertyProvider,
            Provider<MtxMqttConnectionManager> mqttConnectionManagerProvider,
            Provider<CustomerIdProperty> customerIdPropertyProvider,
            Provider<UserConfigUseCase> userConfigUseCaseProvider,
            Provider<ClientIdentity> clientIdentityProvider) {
        return new MainInteractionFactory(bannerRotatorProvider, dumrulManagerProvider,
                configManagerProvider, errorHandlerProvider, loggerProvider,
                marketLoginDataPropertyProvider, mqttConnectionManagerProvider, customerIdPropertyProvider, userConfigUseCaseProvider, clientIdentityProvider);
    }

    /**
     * Takes Lazy<BannerRotator> rather than a BannerRotator. A caller outside get() must supply
     * its own Lazy, for example DoubleCheck.lazy over a provider or another Lazy implementation.
     */
    public static ManagerBootstrapInteraction newInstance(Lazy<BannerRotator> bannerRotator,
            DumrulManager dumrulManager, ConfigManager configManager, ErrorHandler errorHandler,
            Logger logger, MarketLoginDataProperty marketLoginDataProperty,
            MtxMqttConnectionManager mqttConnectionManager,
            CustomerIdProperty customerIdProperty, UserConfigUseCase userConfigUseCase,
            ClientIdentity clientIdentity) {
        // Arguments are forwarded one-to-one. Several share no type with their neighbours, but
        // errorHandler and logger must keep their positions to match the constructor.
        return new ManagerBootstrapInteraction(bannerRotator, dumrulManager, configManager,
                errorHandler, logger, marketLoginDataProperty, mqttConnectionManager, customerIdProperty, userConfigUseCase, clientIdentity);
    }

    @Override
    public ManagerBootstrapInteraction get() {
        // A new DoubleCheck Lazy is made on each get(), so two interactions from this factory each
        // hold their own Lazy. Whether they end up with the same rotator depends on the scope of
        // bannerRotatorProvider. The other nine providers are each called once per get().
        return newInstance(DoubleCheck.lazy(bannerRotatorProvider), dumrulManagerProvider.get(),
                configManagerProvider.get(), errorHandlerProvider.get(), loggerProvider.get(),
                marketLoginDataPropertyProvider.get(), mqttConnectionManagerProvider.get(),
                customerIdPropertyProvider.get(), userConfigUseCaseProvider.get(),
                clientIdentityProvider.get());
    }
}
