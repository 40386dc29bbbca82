/*
 * Dagger factory that creates SymbolNameListProperty instances from a StorageLocations provider.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties.symbolNameList;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class SymbolNameListProperty_Factory implements Factory<SymbolNameListProperty> {
  private final Provider<StorageLocations> storageManagerProvider;

  public SymbolNameListProperty_Factory(Provider<StorageLocations> storageManagerProvider) {
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public SymbolNameListProperty get() {
    // A new property is made on every get from whatever the provider returns at that moment, and
    // this class caches nothing.
    return newInstance(storageManagerProvider.get());
  }

  public static SymbolNameListProperty_Factory create(
      Provider<StorageLocations> storageManagerProvider) {
    return new SymbolNameListProperty_Factory(storageManagerProvider);
  }

  /**
   * Shared constructor helper, called by get and usable without a provider.
   */
  public static SymbolNameListProperty newInstance(StorageLocations storageManager) {
    return new SymbolNameListProperty(storageManager);
  }
}
