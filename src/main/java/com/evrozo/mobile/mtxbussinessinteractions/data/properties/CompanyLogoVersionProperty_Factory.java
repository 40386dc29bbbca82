/*
 * Supplies CompanyLogoVersionProperty instances to Dagger. get asks the held provider for a
 * StorageLocations on each call and passes it to newInstance, so every call builds a new property.
 * The static create and newInstance let callers build the factory or the property directly.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyLogoVersionProperty_Factory implements Factory<CompanyLogoVersionProperty> {
    private final Provider<StorageLocations> storageManagerProvider;

    public CompanyLogoVersionProperty_Factory(Provider<StorageLocations> storageManagerProvider) {
        this.storageManagerProvider = storageManagerProvider;
    }

    public static CompanyLogoVersionProperty_Factory create(Provider<StorageLocations> storageManagerProvider) {
        return new CompanyLogoVersionProperty_Factory(storageManagerProvider);
    }

    public static CompanyLogoVersionProperty newInstance(StorageLocations storageManager) {
        return new CompanyLogoVersionProperty(storageManager);
    }

    @Override
    public CompanyLogoVersionProperty get() {
        return newInstance(storageManagerProvider.get());
    }
}
