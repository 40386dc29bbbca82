package app.company.login;

import app.logging.Logger;
import app.auth.session.ProductRepository;
import app.auth.session.UserConfigProvider;
import app.auth.session.IngCredentialStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for CompanyLoginPresenter. It holds providers rather than instances, so
 * dependencies are resolved only when get() is called.
 */
public final class CompanyLoginPresenterFactory implements Factory<CompanyLoginPresenter> {
  private final Provider<ProductRepository> companyManagerProvider;

  private final Provider<UserConfigProvider> authServiceProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<IngCredentialStore> navigatorProvider;

  public CompanyLoginPresenterFactory(Provider<ProductRepository> companyManagerProvider, Provider<UserConfigProvider> authServiceProvider, Provider<Logger> loggerProvider, Provider<IngCredentialStore> navigatorProvider) {
    this.companyManagerProvider = companyManagerProvider;
    this.authServiceProvider = authServiceProvider;
    this.loggerProvider = loggerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public CompanyLoginPresenter get() {
    // Each call resolves all four providers and builds a new presenter; nothing is cached. The
    // argument order must match the presenter constructor.
    return newInstance(companyManagerProvider.get(), authServiceProvider.get(), loggerProvider.get(), navigatorProvider.get());
  }

  public static CompanyLoginPresenterFactory create(Provider<ProductRepository> companyManagerProvider, Provider<UserConfigProvider> authServiceProvider, Provider<Logger> loggerProvider, Provider<IngCredentialStore> navigatorProvider) {
    return new CompanyLoginPresenterFactory(companyManagerProvider, authServiceProvider, loggerProvider, navigatorProvider);
  }

  /**
   * Builds the presenter directly from ready instances, without going through any provider.
   */
  public static CompanyLoginPresenter newInstance(ProductRepository companyManager, UserConfigProvider authService, Logger logger, IngCredentialStore navigator) {
    return new CompanyLoginPresenter(companyManager, authService, logger, navigator);
  }
}
