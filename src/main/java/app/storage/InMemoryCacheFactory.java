package app.storage;

import app.logging.Logger;
import i.c.e_2;
import j.a.a_2;

/**
 * Every get builds a new cache with the logger the provider returns at that call.
 */
public final class InMemoryCacheFactory implements e_2<InMemoryCache> {
  private final a_2<Logger> provider;

  public InMemoryCacheFactory(a_2<Logger> provider) {
    this.provider = provider;
  }

  @Override
  public InMemoryCache get() {
    return new InMemoryCache(provider.get());
  }

  public static InMemoryCacheFactory of(a_2<Logger> provider) {
    return new InMemoryCacheFactory(provider);
  }

  public static InMemoryCache create(Logger logger) {
    return new InMemoryCache(logger);
  }
}
