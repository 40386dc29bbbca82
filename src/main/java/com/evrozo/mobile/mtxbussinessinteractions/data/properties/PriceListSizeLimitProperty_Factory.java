/*
 * Supplies PriceListSizeLimitProperty instances to Dagger. The stored StorageLocations provider is
 * queried on every get, and the manager it returns goes to newInstance, which constructs a new
 * property. Create wraps a provider in a factory, while newInstance can be called directly when a
 * manager is already at hand.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriceListSizeLimitProperty_Factory implements Factory<PriceListSizeLimitProperty> {
  private final Provider<StorageLocations> storageManagerProvider;

  public PriceListSizeLimitProperty_Factory(Provider<StorageLocations> storageManagerProvider) {
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public PriceListSizeLimitProperty get() {
    return newInstance(storageManagerProvider.get());
  }

  public static PriceListSizeLimitProperty_Factory create(
      Provider<StorageLocations> storageManagerProvider) {
    return new PriceListSizeLimitProperty_Factory(storageManagerProvider);
  }

  public static PriceListSizeLimitProperty newInstance(StorageLocations storageManager) {
    return new PriceListSizeLimitProperty(storageManager);
  }
}
