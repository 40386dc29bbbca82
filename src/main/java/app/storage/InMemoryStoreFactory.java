package app.storage;

import app.logging.Logger;
import i.c.e_2;
import j.a.a_2;

/**
 * Every get builds a new store with the logger the provider returns at that call.
 */
public final class InMemoryStoreFactory implements e_2<InMemoryStore> {
  private final a_2<Logger> provider;

  public InMemoryStoreFactory(a_2<Logger> provider) {
    this.provider = provider;
  }

  @Override
  public InMemoryStore get() {
    return new InMemoryStore(provider.get());
  }

  public static InMemoryStoreFactory of(a_2<Logger> provider) {
    return new InMemoryStoreFactory(provider);
  }

  public static InMemoryStore create(Logger logger) {
    return new InMemoryStore(logger);
  }
}
