/*
 * A Dagger factory whose get builds a new MemoryCache from the Logger provider on each call;
 * create does the same from a given Logger, and of wraps a provider.
 */
package app.storage;

import app.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrimaryStorageFactory implements Factory<MemoryCache> {
  private final Provider<Logger> provider;

  public PrimaryStorageFactory(Provider<Logger> provider) {
    this.provider = provider;
  }

  @Override
  public MemoryCache get() {
    return new MemoryCache(provider.get());
  }

  public static PrimaryStorageFactory of(Provider<Logger> provider) {
    return new PrimaryStorageFactory(provider);
  }

  public static MemoryCache create(Logger logger) {
    return new MemoryCache(logger);
  }
}
