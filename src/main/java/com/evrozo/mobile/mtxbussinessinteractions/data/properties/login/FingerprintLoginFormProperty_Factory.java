/*
 * Dagger factory for FingerprintLoginFormProperty that takes StorageLocations from a provider and
 * constructs the property with it.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties.login;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class FingerprintLoginFormProperty_Factory implements Factory<FingerprintLoginFormProperty> {
  private final Provider<StorageLocations> storageManagerProvider;

  public FingerprintLoginFormProperty_Factory(Provider<StorageLocations> storageManagerProvider) {
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public FingerprintLoginFormProperty get() {
    // The provider is queried on every get, and a new property object is built each time rather
    // than reused.
    return newInstance(storageManagerProvider.get());
  }

  public static FingerprintLoginFormProperty_Factory create(
      Provider<StorageLocations> storageManagerProvider) {
    return new FingerprintLoginFormProperty_Factory(storageManagerProvider);
  }

  /**
   * Static helper that get also calls, so direct construction and provider-based construction
   * share one path.
   */
  public static FingerprintLoginFormProperty newInstance(StorageLocations storageManager) {
    return new FingerprintLoginFormProperty(storageManager);
  }
}
