/*
 * Dagger factory that builds a CompanyLoginPresenter from four providers. Each get() call asks
 * every provider for a value and passes them to newInstance, so each call constructs a new
 * presenter. The static create and newInstance methods serve wiring code that holds providers or
 * ready-made instances.
 */
package app.company.login;

import app.logging.Logger;
import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager;
import app.auth.session.CredentialStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyLoginPresenterFactory implements Factory<CompanyLoginPresenter> {
  private final Provider<CompanyLoginManager> companyManagerProvider;

  private final Provider<LoginManager> authServiceProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<CredentialStore> navigatorProvider;

  public CompanyLoginPresenterFactory(Provider<CompanyLoginManager> companyManagerProvider, Provider<LoginManager> authServiceProvider, Provider<Logger> loggerProvider, Provider<CredentialStore> navigatorProvider) {
    this.companyManagerProvider = companyManagerProvider;
    this.authServiceProvider = authServiceProvider;
    this.loggerProvider = loggerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public CompanyLoginPresenter get() {
    // The arguments follow the constructor's order: manager, auth service, logger and credential
    // store. The logger comes third here, not in the order of the fields.
    return newInstance(companyManagerProvider.get(), authServiceProvider.get(), loggerProvider.get(), navigatorProvider.get());
  }

  public static CompanyLoginPresenterFactory create(Provider<CompanyLoginManager> companyManagerProvider, Provider<LoginManager> authServiceProvider, Provider<Logger> loggerProvider, Provider<CredentialStore> navigatorProvider) {
    return new CompanyLoginPresenterFactory(companyManagerProvider, authServiceProvider, loggerProvider, navigatorProvider);
  }

  /**
   * Builds a presenter directly from instances, with no providers involved.
   */
  public static CompanyLoginPresenter newInstance(CompanyLoginManager companyManager, LoginManager authService, Logger logger, CredentialStore navigator) {
    return new CompanyLoginPresenter(companyManager, authService, logger, navigator);
  }
}
