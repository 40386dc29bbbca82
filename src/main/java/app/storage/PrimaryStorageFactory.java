package app.storage;

import app.logging.Logger;
import i.c.e_2;
import j.a.a_2;

/**
 * Every get builds a new MemoryCache with the logger the provider returns at that call.
 */
public final class PrimaryStorageFactory implements e_2<MemoryCache> {
  private final a_2<Logger> provider;

  public PrimaryStorageFactory(a_2<Logger> provider) {
    this.provider = provider;
  }

  @Override
  public MemoryCache get() {
    return new MemoryCache(provider.get());
  }

  public static PrimaryStorageFactory of(a_2<Logger> provider) {
    return new PrimaryStorageFactory(provider);
  }

  public static MemoryCache create(Logger logger) {
    return new MemoryCache(logger);
  }
}
