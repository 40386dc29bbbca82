/*
 * Supplies IngAuthenticationKeyProperty instances to Dagger. Each get call obtains a
 * StorageLocations from the provider and hands it to newInstance, so every call yields a new
 * property. The static create builds a factory around a provider, and newInstance builds the
 * property straight from a StorageLocations.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IngAuthenticationKeyProperty_Factory implements Factory<IngAuthenticationKeyProperty> {
    private final Provider<StorageLocations> storageManagerProvider;

    public IngAuthenticationKeyProperty_Factory(Provider<StorageLocations> storageManagerProvider) {
        this.storageManagerProvider = storageManagerProvider;
    }

    public static IngAuthenticationKeyProperty_Factory create(Provider<StorageLocations> storageManagerProvider) {
        return new IngAuthenticationKeyProperty_Factory(storageManagerProvider);
    }

    public static IngAuthenticationKeyProperty newInstance(StorageLocations storageManager) {
        return new IngAuthenticationKeyProperty(storageManager);
    }

    @Override
    public IngAuthenticationKeyProperty get() {
        return newInstance(storageManagerProvider.get());
    }
}
