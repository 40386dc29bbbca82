/*
 * Gives Dagger PrivateMessageProperty objects, each built by newInstance from the storage manager
 * that the held StorageLocations provider returns at get time. Because every get builds a separate
 * object, the per-id key a PrivateMessageProperty keeps between calls is not shared across objects
 * from different get calls.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivateMessageProperty_Factory implements Factory<PrivateMessageProperty> {
  private final Provider<StorageLocations> storageManagerProvider;

  public PrivateMessageProperty_Factory(Provider<StorageLocations> storageManagerProvider) {
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public PrivateMessageProperty get() {
    return newInstance(storageManagerProvider.get());
  }

  public static PrivateMessageProperty_Factory create(
      Provider<StorageLocations> storageManagerProvider) {
    return new PrivateMessageProperty_Factory(storageManagerProvider);
  }

  public static PrivateMessageProperty newInstance(StorageLocations storageManager) {
    return new PrivateMessageProperty(storageManager);
  }
}
