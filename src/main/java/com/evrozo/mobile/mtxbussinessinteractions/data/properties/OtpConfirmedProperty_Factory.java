/*
 * Builds OtpConfirmedProperty objects for Dagger from a StorageLocations provider held since
 * construction. Each get call pulls a storage manager from that provider and hands it to
 * newInstance, so every get yields a separate property object over the manager resolved at that
 * moment.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtpConfirmedProperty_Factory implements Factory<OtpConfirmedProperty> {
  private final Provider<StorageLocations> storageManagerProvider;

  public OtpConfirmedProperty_Factory(Provider<StorageLocations> storageManagerProvider) {
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public OtpConfirmedProperty get() {
    return newInstance(storageManagerProvider.get());
  }

  public static OtpConfirmedProperty_Factory create(
      Provider<StorageLocations> storageManagerProvider) {
    return new OtpConfirmedProperty_Factory(storageManagerProvider);
  }

  public static OtpConfirmedProperty newInstance(StorageLocations storageManager) {
    return new OtpConfirmedProperty(storageManager);
  }
}
