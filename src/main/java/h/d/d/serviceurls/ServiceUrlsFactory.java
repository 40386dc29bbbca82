/*
 * Dagger factory that builds a ServiceUrls from a ConfigManager provider. create wraps a provider,
 * newInstance builds from a ConfigManager directly, and get combines the two by asking the
 * provider on each call.
 */
package h.d.d.serviceurls;

import app.auth.session.ConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceUrlsFactory implements Factory<ServiceUrls> {
    private final Provider<ConfigManager> provider;

    public ServiceUrlsFactory(Provider<ConfigManager> provider) {
        this.provider = provider;
    }

    public static ServiceUrlsFactory create(Provider<ConfigManager> provider) {
        return new ServiceUrlsFactory(provider);
    }

    public static ServiceUrls newInstance(ConfigManager source) {
        return new ServiceUrls(source);
    }

    @Override
    public ServiceUrls get() {
        // Each call builds a new ServiceUrls; whether they share one ConfigManager depends on what
        // the provider returns.
        return newInstance(provider.get());
    }
}
