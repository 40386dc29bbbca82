/*
 * Supplies ThemeProperty objects to Dagger. Get takes a storage manager from the held
 * StorageLocations provider on every call and builds a new property with newInstance, so one
 * instance's in-memory default theme is not seen by others.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemeProperty_Factory implements Factory<ThemeProperty> {
  private final Provider<StorageLocations> storageManagerProvider;

  public ThemeProperty_Factory(Provider<StorageLocations> storageManagerProvider) {
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public ThemeProperty get() {
    return newInstance(storageManagerProvider.get());
  }

  public static ThemeProperty_Factory create(Provider<StorageLocations> storageManagerProvider) {
    return new ThemeProperty_Factory(storageManagerProvider);
  }

  public static ThemeProperty newInstance(StorageLocations storageManager) {
    return new ThemeProperty(storageManager);
  }
}
