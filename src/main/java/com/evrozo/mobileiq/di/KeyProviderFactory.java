/*
 * Dagger-style factory that yields a String key on each get(): it fetches a ClientIdentity from
 * its provider and hands it, with the KeyProvider module, to provideKey, which calls buildKey and
 * rejects a null result.
 */
package com.evrozo.mobileiq.di;

import app.nav.ClientIdentity;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class KeyProviderFactory implements Factory<String> {
  private final KeyProvider keyProvider;

  private final Provider<ClientIdentity> credentialsProvider;

  public KeyProviderFactory(KeyProvider keyProvider,
      Provider<ClientIdentity> credentialsProvider) {
    this.keyProvider = keyProvider;
    this.credentialsProvider = credentialsProvider;
  }

  @Override
  public String get() {
    // Nothing is cached: every call asks the provider again, so a different identity yields a
    // different key.
    return provideKey(keyProvider, credentialsProvider.get());
  }

  public static KeyProviderFactory create(KeyProvider keyProvider,
      Provider<ClientIdentity> credentialsProvider) {
    return new KeyProviderFactory(keyProvider, credentialsProvider);
  }

  public static String provideKey(KeyProvider instance, ClientIdentity identity) {
    String key = instance.buildKey(identity);
    // Throws if buildKey returned null, so callers never receive a null key.
    dagger.internal.Preconditions.checkNotNullFromProvides(key);
    return key;
  }
}
