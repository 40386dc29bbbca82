/*
 * Supplies CustomerIdProperty instances to Dagger and holds one provider per constructor argument.
 * Each get call draws a StorageLocations, a ConfigManager and a ClientIdentity from their
 * providers and builds a new property from them. create wraps the three providers in a factory.
 * newInstance builds the property from ready values, and get delegates to it.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.auth.session.ConfigManager;
import app.nav.ClientIdentity;
import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerIdProperty_Factory implements Factory<CustomerIdProperty> {
    private final Provider<StorageLocations> storageManagerProvider;
    private final Provider<ConfigManager> appManagerProvider;
    private final Provider<ClientIdentity> systemSettingsProvider;

    public CustomerIdProperty_Factory(Provider<StorageLocations> storageManagerProvider, Provider<ConfigManager> appManagerProvider, Provider<ClientIdentity> systemSettingsProvider) {
        this.storageManagerProvider = storageManagerProvider;
        this.appManagerProvider = appManagerProvider;
        this.systemSettingsProvider = systemSettingsProvider;
    }

    public static CustomerIdProperty_Factory create(Provider<StorageLocations> storageManagerProvider, Provider<ConfigManager> appManagerProvider, Provider<ClientIdentity> systemSettingsProvider) {
        return new CustomerIdProperty_Factory(storageManagerProvider, appManagerProvider, systemSettingsProvider);
    }

    public static CustomerIdProperty newInstance(StorageLocations storageManager, ConfigManager appManager, ClientIdentity systemSettings) {
        return new CustomerIdProperty(storageManager, appManager, systemSettings);
    }

    @Override
    public CustomerIdProperty get() {
        // The providers are queried again on every call, so any that are not scoped hand each new
        // property fresh dependencies. The argument order follows the property's constructor:
        // storage, config manager, client identity.
        return newInstance(storageManagerProvider.get(), appManagerProvider.get(), systemSettingsProvider.get());
    }
}
