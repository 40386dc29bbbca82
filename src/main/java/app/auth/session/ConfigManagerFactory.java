/*
 * Dagger factory that builds a ConfigManager from its three providers. get() asks each provider
 * for a value at call time and returns a new ConfigManager on every call, so any sharing of one
 * instance depends on how this factory is scoped. create and newInstance are the static ways to
 * obtain the factory and the manager.
 */
package app.auth.session;

import app.storage.StorageLocations;
import app.usecase.AppConfigLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigManagerFactory implements Factory<ConfigManager> {
  private final Provider<StorageLocations> storageProvider;

  private final Provider<AppConfigLoader> appConfigLoaderProvider;

  private final Provider<Integer> versionCodeProvider;

  public ConfigManagerFactory(Provider<StorageLocations> storageProvider,
      Provider<AppConfigLoader> appConfigLoaderProvider, Provider<Integer> versionCodeProvider) {
    this.storageProvider = storageProvider;
    this.appConfigLoaderProvider = appConfigLoaderProvider;
    this.versionCodeProvider = versionCodeProvider;
  }

  @Override
  public ConfigManager get() {
    // versionCodeProvider yields an Integer that is unboxed to int here, so a null value would
    // throw NullPointerException.
    return newInstance(storageProvider.get(), appConfigLoaderProvider.get(), versionCodeProvider.get());
  }

  public static ConfigManagerFactory create(Provider<StorageLocations> storageProvider,
      Provider<AppConfigLoader> appConfigLoaderProvider, Provider<Integer> versionCodeProvider) {
    return new ConfigManagerFactory(storageProvider, appConfigLoaderProvider, versionCodeProvider);
  }

  public static ConfigManager newInstance(StorageLocations storage, AppConfigLoader appConfigLoader,
      int versionCode) {
    return new ConfigManager(storage, appConfigLoader, versionCode);
  }
}
