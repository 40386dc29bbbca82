/*
 * Dagger factory that builds BannerRotator instances from two providers: the config manager and
 * the customer id property, which the rotator reads to choose between real-time and delayed banner
 * pools.
 */
package app.auth.session;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CustomerIdProperty;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BannerRotatorFactory implements Factory<BannerRotator> {
    private final Provider<ConfigManager> configStoreProvider;
    private final Provider<CustomerIdProperty> customerIdProvider;

    public BannerRotatorFactory(Provider<ConfigManager> configStoreProvider, Provider<CustomerIdProperty> customerIdProvider) {
        this.configStoreProvider = configStoreProvider;
        this.customerIdProvider = customerIdProvider;
    }

    public static BannerRotatorFactory create(Provider<ConfigManager> configStoreProvider, Provider<CustomerIdProperty> customerIdProvider) {
        return new BannerRotatorFactory(configStoreProvider, customerIdProvider);
    }

    public static BannerRotator newInstance(ConfigManager configStore, CustomerIdProperty customerId) {
        return new BannerRotator(configStore, customerId);
    }

    @Override 
    public BannerRotator get() {
        // Each call pulls values from both providers and returns a new rotator, whose pools stay
        // empty until one of its refresh methods runs.
        return newInstance(configStoreProvider.get(), customerIdProvider.get());
    }
}
