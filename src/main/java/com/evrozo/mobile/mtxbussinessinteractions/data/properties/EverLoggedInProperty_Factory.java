/*
 * Supplies EverLoggedInProperty instances to Dagger. get takes a StorageLocations from the
 * provider each time and builds a new property through newInstance. The static create and
 * newInstance build the factory or the property directly.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EverLoggedInProperty_Factory implements Factory<EverLoggedInProperty> {
    private final Provider<StorageLocations> storageManagerProvider;

    public EverLoggedInProperty_Factory(Provider<StorageLocations> storageManagerProvider) {
        this.storageManagerProvider = storageManagerProvider;
    }

    public static EverLoggedInProperty_Factory create(Provider<StorageLocations> storageManagerProvider) {
        return new EverLoggedInProperty_Factory(storageManagerProvider);
    }

    public static EverLoggedInProperty newInstance(StorageLocations storageManager) {
        return new EverLoggedInProperty(storageManager);
    }

    @Override
    public EverLoggedInProperty get() {
        return newInstance(storageManagerProvider.get());
    }
}
