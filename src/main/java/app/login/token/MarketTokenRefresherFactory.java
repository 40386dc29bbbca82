/*
 * Builds MarketTokenRefresher instances for Dagger from five providers. create wraps the providers
 * in a factory, and newInstance builds a refresher directly from values already resolved. get()
 * resolves the data property and logger at once but wraps the three manager providers in
 * DoubleCheck.lazy. Those managers are therefore fetched only when the refresher first needs them,
 * then reused by that instance. Each get() call returns a new refresher.
 */
package app.login.token;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.MarketLoginDataProperty;

import app.auth.session.ConfigManager;
import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager;
import app.logging.Logger;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketTokenRefresherFactory implements Factory<MarketTokenRefresher> {
    private final Provider<MarketLoginDataProperty> propertyProvider;
    private final Provider<Logger> loggerProvider;
    /**
     * Named settingsProvider although it supplies LoginManager; it feeds the refresher's
     * settingsProvider field.
     */
    private final Provider<LoginManager> settingsProvider;
    private final Provider<ConfigManager> userInfoProvider;
    private final Provider<CompanyLoginManager> accountProvider;

    public MarketTokenRefresherFactory(Provider<MarketLoginDataProperty> propertyProvider, Provider<Logger> loggerProvider, Provider<LoginManager> settingsProvider, Provider<ConfigManager> userInfoProvider, Provider<CompanyLoginManager> accountProvider) {
        this.propertyProvider = propertyProvider;
        this.loggerProvider = loggerProvider;
        this.settingsProvider = settingsProvider;
        this.userInfoProvider = userInfoProvider;
        this.accountProvider = accountProvider;
    }

    public static MarketTokenRefresherFactory create(Provider<MarketLoginDataProperty> propertyProvider, Provider<Logger> loggerProvider, Provider<LoginManager> settingsProvider, Provider<ConfigManager> userInfoProvider, Provider<CompanyLoginManager> accountProvider) {
        return new MarketTokenRefresherFactory(propertyProvider, loggerProvider, settingsProvider, userInfoProvider, accountProvider);
    }

    /**
     * Lets callers that already hold the dependencies build a refresher without going through
     * providers.
     */
    public static MarketTokenRefresher newInstance(MarketLoginDataProperty loginDataProperty, Logger logger, Lazy<LoginManager> settingsProvider, Lazy<ConfigManager> userInfoProvider, Lazy<CompanyLoginManager> accountProvider) {
        return new MarketTokenRefresher(loginDataProperty, logger, settingsProvider, userInfoProvider, accountProvider);
    }

    @Override
    public MarketTokenRefresher get() {
        // DoubleCheck.lazy gives a Lazy that calls its provider once, on the first get(), and
        // caches the result, so constructing the refresher triggers no manager lookups.
        return newInstance(propertyProvider.get(), loggerProvider.get(), DoubleCheck.lazy(settingsProvider), DoubleCheck.lazy(userInfoProvider), DoubleCheck.lazy(accountProvider));
    }
}
