package app.storage;

import android.content.SharedPreferences;

import i.c.e_2;
import j.a.a_2;

/**
 * Every get builds a new store around the SharedPreferences the provider returns at that call, so
 * callers receive separate wrapper objects.
 */
public final class SharedPreferencesStoreFactory implements e_2<SharedPreferencesStore> {
  private final a_2<SharedPreferences> provider;

  public SharedPreferencesStoreFactory(a_2<SharedPreferences> provider) {
    this.provider = provider;
  }

  @Override
  public SharedPreferencesStore get() {
    return new SharedPreferencesStore(provider.get());
  }

  public static SharedPreferencesStoreFactory of(a_2<SharedPreferences> provider) {
    return new SharedPreferencesStoreFactory(provider);
  }

  public static SharedPreferencesStore create(SharedPreferences preferences) {
    return new SharedPreferencesStore(preferences);
  }
}
