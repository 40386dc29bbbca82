package app.auth.session;

import app.storage.StorageLocations;
import app.usecase.AppConfigLoader;

import i.c.e_2;

import j.a.a_2;

/**
 * Each get() builds a new ConfigManager from the current values of the three sources. The version
 * code source must not yield null, because it is unboxed to int in get().
 */
public final class ConfigManagerFactory implements e_2<ConfigManager> {
  private final a_2<StorageLocations> storageProvider;

  private final a_2<AppConfigLoader> dispatcherProvider;

  private final a_2<Integer> versionCodeProvider;

  public ConfigManagerFactory(a_2<StorageLocations> storageProvider,
      a_2<AppConfigLoader> dispatcherProvider, a_2<Integer> versionCodeProvider) {
    this.storageProvider = storageProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.versionCodeProvider = versionCodeProvider;
  }

  @Override
  public ConfigManager get() {
    return newInstance(storageProvider.get(), dispatcherProvider.get(), versionCodeProvider.get());
  }

  public static ConfigManagerFactory create(a_2<StorageLocations> storageProvider,
      a_2<AppConfigLoader> dispatcherProvider, a_2<Integer> versionCodeProvider) {
    return new ConfigManagerFactory(storageProvider, dispatcherProvider, versionCodeProvider);
  }

  public static ConfigManager newInstance(StorageLocations storage, AppConfigLoader dispatcher,
      int versionCode) {
    return new ConfigManager(storage, dispatcher, versionCode);
  }
}
