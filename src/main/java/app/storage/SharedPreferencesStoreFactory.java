/*
 * Supplies SharedPreferencesStore instances: get wraps whatever SharedPreferences the injected
 * provider returns at that moment, and create wraps one given directly. Each call makes a new
 * store object, but stores built over the same preferences read and write the same data.
 */
package app.storage;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SharedPreferencesStoreFactory implements Factory<SharedPreferencesStore> {
  private final Provider<SharedPreferences> provider;

  public SharedPreferencesStoreFactory(Provider<SharedPreferences> provider) {
    this.provider = provider;
  }

  @Override
  public SharedPreferencesStore get() {
    return new SharedPreferencesStore(provider.get());
  }

  public static SharedPreferencesStoreFactory of(Provider<SharedPreferences> provider) {
    return new SharedPreferencesStoreFactory(provider);
  }

  public static SharedPreferencesStore create(SharedPreferences preferences) {
    return new SharedPreferencesStore(preferences);
  }
}
