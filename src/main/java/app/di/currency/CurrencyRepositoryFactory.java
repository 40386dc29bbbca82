/*
 * Builds the currency repository on demand from three providers and a CurrencyModule. get pulls
 * one value from each provider, in the order interceptor, config, logger. It then routes them
 * through the static provideRepository, which delegates to the module and rejects a null result
 * through Preconditions.checkNotNullFromProvides. Nothing is cached, and the module constructs a
 * new implementation each time, so every get returns a new repository.
 */
package app.di.currency;

import app.network.currency.CurrencyServiceRepository;
import app.logging.Logger;
import app.auth.session.ConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class CurrencyRepositoryFactory implements Factory<CurrencyServiceRepository> {

  /**
   * Holds the provider method; the factory never constructs the repository itself.
   */
  private final CurrencyModule module;
  private final Provider<Interceptor> interceptorProvider;
  private final Provider<ConfigManager> appManagerProvider;
  private final Provider<Logger> loggerProvider;

  public CurrencyRepositoryFactory(CurrencyModule module, Provider<Interceptor> interceptorProvider, Provider<ConfigManager> appManagerProvider, Provider<Logger> loggerProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.appManagerProvider = appManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Equivalent to calling the constructor with the same four arguments.
   */
  public static CurrencyRepositoryFactory create(CurrencyModule module, Provider<Interceptor> interceptorProvider, Provider<ConfigManager> appManagerProvider, Provider<Logger> loggerProvider) {
    return new CurrencyRepositoryFactory(module, interceptorProvider, appManagerProvider, loggerProvider);
  }

  /**
   * Static form for callers that already hold the dependencies; the result passes through Preconditions.checkNotNullFromProvides
   * before it is returned.
   */
  public static CurrencyServiceRepository provideRepository(CurrencyModule instance, Interceptor loggingInterceptor, ConfigManager appManager, Logger logger) {
    CurrencyServiceRepository repository = instance.provideRepository(loggingInterceptor, appManager, logger);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  @Override
  public CurrencyServiceRepository get() {
    // The providers are queried on every call, so if a provider returns new objects, each
    // repository gets its own dependencies.
    return provideRepository(module, interceptorProvider.get(), appManagerProvider.get(), loggerProvider.get());
  }
}
