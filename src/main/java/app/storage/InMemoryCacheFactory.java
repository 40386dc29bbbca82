/*
 * A Dagger factory whose get builds a new InMemoryCache from the Logger provider on every call, so
 * callers never share a cache through it; create does the same from a Logger passed directly.
 */
package app.storage;

import app.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class InMemoryCacheFactory implements Factory<InMemoryCache> {
  private final Provider<Logger> provider;

  public InMemoryCacheFactory(Provider<Logger> provider) {
    this.provider = provider;
  }

  @Override
  public InMemoryCache get() {
    return new InMemoryCache(provider.get());
  }

  public static InMemoryCacheFactory of(Provider<Logger> provider) {
    return new InMemoryCacheFactory(provider);
  }

  public static InMemoryCache create(Logger logger) {
    return new InMemoryCache(logger);
  }
}
