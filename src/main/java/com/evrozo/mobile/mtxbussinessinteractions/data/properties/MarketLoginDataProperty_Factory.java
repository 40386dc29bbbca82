/*
 * Supplies MarketLoginDataProperty objects to Dagger's dependency graph. The factory holds a
 * provider of StorageLocations, and each get call asks that provider for a storage manager and
 * passes it to newInstance, which builds a fresh property object.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketLoginDataProperty_Factory implements Factory<MarketLoginDataProperty> {
  private final Provider<StorageLocations> storageManagerProvider;

  public MarketLoginDataProperty_Factory(Provider<StorageLocations> storageManagerProvider) {
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public MarketLoginDataProperty get() {
    // The storage manager is fetched when get is called, not when the factory is constructed.
    return newInstance(storageManagerProvider.get());
  }

  public static MarketLoginDataProperty_Factory create(
      Provider<StorageLocations> storageManagerProvider) {
    return new MarketLoginDataProperty_Factory(storageManagerProvider);
  }

  public static MarketLoginDataProperty newInstance(StorageLocations storageManager) {
    return new MarketLoginDataProperty(storageManager);
  }
}
