/*
 * A Dagger factory whose get builds a new InMemoryStore from the Logger provider on every call;
 * create builds one from a Logger given directly, and of wraps a provider.
 */
package app.storage;

import app.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class InMemoryStoreFactory implements Factory<InMemoryStore> {
  private final Provider<Logger> provider;

  public InMemoryStoreFactory(Provider<Logger> provider) {
    this.provider = provider;
  }

  @Override
  public InMemoryStore get() {
    return new InMemoryStore(provider.get());
  }

  public static InMemoryStoreFactory of(Provider<Logger> provider) {
    return new InMemoryStoreFactory(provider);
  }

  public static InMemoryStore create(Logger logger) {
    return new InMemoryStore(logger);
  }
}
