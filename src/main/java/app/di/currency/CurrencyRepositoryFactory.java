package app.di.currency;

import app.network.currency.CurrencyServiceRepository;
import app.logging.Logger;
import app.auth.session.ConfigManager;

import i.c.e_2;
import i.c.i_2;

import j.a.a_2;

import okhttp3.Interceptor;

/**
 * Supplies a CurrencyServiceRepository from CurrencyModule, taking its three dependencies from the
 * providers.
 */
public final class CurrencyRepositoryFactory implements e_2<CurrencyServiceRepository> {

  private final CurrencyModule module;
  private final a_2<Interceptor> interceptorProvider;
  private final a_2<ConfigManager> appManagerProvider;
  private final a_2<Logger> loggerProvider;

  public CurrencyRepositoryFactory(CurrencyModule module, a_2<Interceptor> interceptorProvider, a_2<ConfigManager> appManagerProvider, a_2<Logger> loggerProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.appManagerProvider = appManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static CurrencyRepositoryFactory create(CurrencyModule module, a_2<Interceptor> interceptorProvider, a_2<ConfigManager> appManagerProvider, a_2<Logger> loggerProvider) {
    return new CurrencyRepositoryFactory(module, interceptorProvider, appManagerProvider, loggerProvider);
  }

  /**
   * Static form for callers that already hold the dependencies; the result passes through i_2.e
   * before it is returned.
   */
  public static CurrencyServiceRepository provideRepository(CurrencyModule instance, Interceptor loggingInterceptor, ConfigManager appManager, Logger logger) {
    CurrencyServiceRepository repository = instance.provideRepository(loggingInterceptor, appManager, logger);
    i_2.e(repository);
    return repository;
  }

  /**
   * Each call resolves all three providers again and yields a new repository instance.
   */
  @Override
  public CurrencyServiceRepository get() {
    return provideRepository(module, interceptorProvider.get(), appManagerProvider.get(), loggerProvider.get());
  }
}
