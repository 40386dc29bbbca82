/*
 * Supplies DetailCongfigProperty instances to Dagger. get pulls a StorageLocations from the held
 * provider on each call and builds a new property through newInstance. The static create and
 * newInstance build the factory or the property directly.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailCongfigProperty_Factory implements Factory<DetailCongfigProperty> {
    private final Provider<StorageLocations> storageManagerProvider;

    public DetailCongfigProperty_Factory(Provider<StorageLocations> storageManagerProvider) {
        this.storageManagerProvider = storageManagerProvider;
    }

    public static DetailCongfigProperty_Factory create(Provider<StorageLocations> storageManagerProvider) {
        return new DetailCongfigProperty_Factory(storageManagerProvider);
    }

    public static DetailCongfigProperty newInstance(StorageLocations storageManager) {
        return new DetailCongfigProperty(storageManager);
    }

    @Override
    public DetailCongfigProperty get() {
        return newInstance(storageManagerProvider.get());
    }
}
