/*
 * Dagger factory that builds a CompanyProperty from a provided StorageLocations, pulling a value
 * from the provider on each get.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties.company;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class CompanyProperty_Factory implements Factory<CompanyProperty> {
  private final Provider<StorageLocations> storageManagerProvider;

  public CompanyProperty_Factory(Provider<StorageLocations> storageManagerProvider) {
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public CompanyProperty get() {
    // Each call resolves the provider again and creates a new CompanyProperty, so this factory
    // holds no instance of its own.
    return newInstance(storageManagerProvider.get());
  }

  public static CompanyProperty_Factory create(Provider<StorageLocations> storageManagerProvider) {
    return new CompanyProperty_Factory(storageManagerProvider);
  }

  public static CompanyProperty newInstance(StorageLocations storageManager) {
    return new CompanyProperty(storageManager);
  }
}
