/*
 * Hands Dagger WatchListPortfolioProperty objects. The factory keeps the StorageLocations provider
 * it was constructed with, and each get asks that provider for a storage manager and passes it to
 * newInstance for a new property. Create and newInstance are static ways to build the factory or a
 * property directly.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchListPortfolioProperty_Factory implements Factory<WatchListPortfolioProperty> {
  private final Provider<StorageLocations> storageManagerProvider;

  public WatchListPortfolioProperty_Factory(Provider<StorageLocations> storageManagerProvider) {
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public WatchListPortfolioProperty get() {
    return newInstance(storageManagerProvider.get());
  }

  public static WatchListPortfolioProperty_Factory create(
      Provider<StorageLocations> storageManagerProvider) {
    return new WatchListPortfolioProperty_Factory(storageManagerProvider);
  }

  public static WatchListPortfolioProperty newInstance(StorageLocations storageManager) {
    return new WatchListPortfolioProperty(storageManager);
  }
}
