/*
 * Supplies IngNonSecureTokenProperty instances to Dagger. get obtains a StorageLocations from the
 * provider on every call and builds a new property with it through newInstance. The static create
 * and newInstance build the factory or the property without the graph.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IngNonSecureTokenProperty_Factory implements Factory<IngNonSecureTokenProperty> {
    private final Provider<StorageLocations> storageManagerProvider;

    public IngNonSecureTokenProperty_Factory(Provider<StorageLocations> storageManagerProvider) {
        this.storageManagerProvider = storageManagerProvider;
    }

    public static IngNonSecureTokenProperty_Factory create(Provider<StorageLocations> storageManagerProvider) {
        return new IngNonSecureTokenProperty_Factory(storageManagerProvider);
    }

    public static IngNonSecureTokenProperty newInstance(StorageLocations storageManager) {
        return new IngNonSecureTokenProperty(storageManager);
    }

    @Override
    public IngNonSecureTokenProperty get() {
        return newInstance(storageManagerProvider.get());
    }
}
