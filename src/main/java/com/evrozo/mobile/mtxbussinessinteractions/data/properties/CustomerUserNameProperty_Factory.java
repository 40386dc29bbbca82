/*
 * Supplies CustomerUserNameProperty instances to Dagger, keeping a provider for each of the three
 * constructor arguments. get reads a StorageLocations, a ConfigManager and a ClientIdentity from
 * the providers in that order and builds a new property with them. create builds the factory from
 * providers. newInstance builds the property from plain values and does the construction for get.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.auth.session.ConfigManager;
import app.nav.ClientIdentity;
import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerUserNameProperty_Factory implements Factory<CustomerUserNameProperty> {
    private final Provider<StorageLocations> storageManagerProvider;
    private final Provider<ConfigManager> appManagerProvider;
    private final Provider<ClientIdentity> systemSettingsProvider;

    public CustomerUserNameProperty_Factory(Provider<StorageLocations> storageManagerProvider, Provider<ConfigManager> appManagerProvider, Provider<ClientIdentity> systemSettingsProvider) {
        this.storageManagerProvider = storageManagerProvider;
        this.appManagerProvider = appManagerProvider;
        this.systemSettingsProvider = systemSettingsProvider;
    }

    public static CustomerUserNameProperty_Factory create(Provider<StorageLocations> storageManagerProvider, Provider<ConfigManager> appManagerProvider, Provider<ClientIdentity> systemSettingsProvider) {
        return new CustomerUserNameProperty_Factory(storageManagerProvider, appManagerProvider, systemSettingsProvider);
    }

    public static CustomerUserNameProperty newInstance(StorageLocations storageManager, ConfigManager appManager, ClientIdentity systemSettings) {
        return new CustomerUserNameProperty(storageManager, appManager, systemSettings);
    }

    @Override
    public CustomerUserNameProperty get() {
        // Each call queries the providers again, so two properties built here may receive
        // different dependency instances unless the providers are scoped.
        return newInstance(storageManagerProvider.get(), appManagerProvider.get(), systemSettingsProvider.get());
    }
}
