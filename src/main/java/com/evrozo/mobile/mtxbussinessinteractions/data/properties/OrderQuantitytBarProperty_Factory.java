/*
 * Hands Dagger OrderQuantitytBarProperty objects. The factory keeps a StorageLocations provider,
 * and get resolves a storage manager from it on each call and builds a new property through
 * newInstance. The static create and newInstance methods either wrap a provider or build a
 * property directly.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderQuantitytBarProperty_Factory implements Factory<OrderQuantitytBarProperty> {
  private final Provider<StorageLocations> storageManagerProvider;

  public OrderQuantitytBarProperty_Factory(Provider<StorageLocations> storageManagerProvider) {
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public OrderQuantitytBarProperty get() {
    return newInstance(storageManagerProvider.get());
  }

  public static OrderQuantitytBarProperty_Factory create(
      Provider<StorageLocations> storageManagerProvider) {
    return new OrderQuantitytBarProperty_Factory(storageManagerProvider);
  }

  public static OrderQuantitytBarProperty newInstance(StorageLocations storageManager) {
    return new OrderQuantitytBarProperty(storageManager);
  }
}
