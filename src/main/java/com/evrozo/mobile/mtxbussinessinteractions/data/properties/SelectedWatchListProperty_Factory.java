/*
 * Creates SelectedWatchListProperty instances for Dagger from a StorageLocations provider captured
 * in the constructor. Each get call resolves a manager from that provider and builds a fresh
 * property via newInstance. The static create and newInstance methods let callers build the
 * factory or the property without going through get.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectedWatchListProperty_Factory implements Factory<SelectedWatchListProperty> {
  private final Provider<StorageLocations> storageManagerProvider;

  public SelectedWatchListProperty_Factory(Provider<StorageLocations> storageManagerProvider) {
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public SelectedWatchListProperty get() {
    return newInstance(storageManagerProvider.get());
  }

  public static SelectedWatchListProperty_Factory create(
      Provider<StorageLocations> storageManagerProvider) {
    return new SelectedWatchListProperty_Factory(storageManagerProvider);
  }

  public static SelectedWatchListProperty newInstance(StorageLocations storageManager) {
    return new SelectedWatchListProperty(storageManager);
  }
}
