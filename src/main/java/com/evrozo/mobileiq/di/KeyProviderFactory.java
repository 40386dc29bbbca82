package com.evrozo.mobileiq.di;

import app.nav.ClientIdentity;
import i.c.e_2;
import j.a.a_2;

/**
 * No caching happens here; every get() rebuilds the key from the identity the provider returns at
 * that moment.
 */
public final class KeyProviderFactory implements e_2<String> {
  private final KeyProvider keyProvider;

  private final a_2<ClientIdentity> credentialsProvider;

  public KeyProviderFactory(KeyProvider keyProvider,
      a_2<ClientIdentity> credentialsProvider) {
    this.keyProvider = keyProvider;
    this.credentialsProvider = credentialsProvider;
  }

  @Override
  public String get() {
    return provideKey(keyProvider, credentialsProvider.get());
  }

  public static KeyProviderFactory create(KeyProvider keyProvider,
      a_2<ClientIdentity> credentialsProvider) {
    return new KeyProviderFactory(keyProvider, credentialsProvider);
  }

  /**
   * Static, so callers holding a KeyProvider can get the key without creating a factory.
   */
  public static String provideKey(KeyProvider instance, ClientIdentity identity) {
    String key = instance.buildKey(identity);
    i.c.i_2.e(key);
    return key;
  }
}
