/*
 * Supplies IngAuthenticationIdProperty instances to Dagger. Each get call asks the held provider
 * for a StorageLocations and passes it to newInstance, which builds a new property. The static
 * create wraps a provider in a new factory, and newInstance can be called directly with a ready
 * StorageLocations.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IngAuthenticationIdProperty_Factory implements Factory<IngAuthenticationIdProperty> {
    private final Provider<StorageLocations> storageManagerProvider;

    public IngAuthenticationIdProperty_Factory(Provider<StorageLocations> storageManagerProvider) {
        this.storageManagerProvider = storageManagerProvider;
    }

    public static IngAuthenticationIdProperty_Factory create(Provider<StorageLocations> storageManagerProvider) {
        return new IngAuthenticationIdProperty_Factory(storageManagerProvider);
    }

    public static IngAuthenticationIdProperty newInstance(StorageLocations storageManager) {
        return new IngAuthenticationIdProperty(storageManager);
    }

    @Override
    public IngAuthenticationIdProperty get() {
        return newInstance(storageManagerProvider.get());
    }
}
