/*
 * Provides PushTokenProperty objects to Dagger by resolving a storage manager from the held
 * StorageLocations provider on each get and passing it to newInstance. Create builds the factory
 * around a provider, and newInstance constructs a property straight from a manager.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushTokenProperty_Factory implements Factory<PushTokenProperty> {
  private final Provider<StorageLocations> storageManagerProvider;

  public PushTokenProperty_Factory(Provider<StorageLocations> storageManagerProvider) {
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public PushTokenProperty get() {
    return newInstance(storageManagerProvider.get());
  }

  public static PushTokenProperty_Factory create(
      Provider<StorageLocations> storageManagerProvider) {
    return new PushTokenProperty_Factory(storageManagerProvider);
  }

  public static PushTokenProperty newInstance(StorageLocations storageManager) {
    return new PushTokenProperty(storageManager);
  }
}
