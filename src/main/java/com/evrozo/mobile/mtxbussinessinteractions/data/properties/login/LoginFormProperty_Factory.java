/*
 * Dagger factory that builds LoginFormProperty from a provided StorageLocations.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties.login;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class LoginFormProperty_Factory implements Factory<LoginFormProperty> {
  private final Provider<StorageLocations> storageManagerProvider;

  public LoginFormProperty_Factory(Provider<StorageLocations> storageManagerProvider) {
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public LoginFormProperty get() {
    // Each get pulls a fresh StorageLocations from the provider and returns a new property, so
    // nothing is shared between calls here.
    return newInstance(storageManagerProvider.get());
  }

  public static LoginFormProperty_Factory create(
      Provider<StorageLocations> storageManagerProvider) {
    return new LoginFormProperty_Factory(storageManagerProvider);
  }

  /**
   * Static constructor path that get uses and that is also available for direct construction.
   */
  public static LoginFormProperty newInstance(StorageLocations storageManager) {
    return new LoginFormProperty(storageManager);
  }
}
