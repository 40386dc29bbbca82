/*
 * Produces SelectedLanguageProperty objects for Dagger. Get asks the held StorageLocations
 * provider for a storage manager each time and passes it to newInstance, which creates a new
 * property. Create wraps a provider into this factory, and newInstance serves callers that already
 * hold a manager.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectedLanguageProperty_Factory implements Factory<SelectedLanguageProperty> {
  private final Provider<StorageLocations> storageManagerProvider;

  public SelectedLanguageProperty_Factory(Provider<StorageLocations> storageManagerProvider) {
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public SelectedLanguageProperty get() {
    return newInstance(storageManagerProvider.get());
  }

  public static SelectedLanguageProperty_Factory create(
      Provider<StorageLocations> storageManagerProvider) {
    return new SelectedLanguageProperty_Factory(storageManagerProvider);
  }

  public static SelectedLanguageProperty newInstance(StorageLocations storageManager) {
    return new SelectedLanguageProperty(storageManager);
  }
}
