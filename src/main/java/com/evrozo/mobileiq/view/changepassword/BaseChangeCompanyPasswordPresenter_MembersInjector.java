/*
 * Static setters that fill the presenter's three package-private fields. rememberPassword reads
 * loginRepository and keyProvider and uses logger on failure, so all three should be set before a
 * change can succeed.
 */
package com.evrozo.mobileiq.view.changepassword;

import app.nav.ClientIdentity;
import app.logging.Logger;
import app.auth.session.CompanyLoginManager;

public final class BaseChangeCompanyPasswordPresenter_MembersInjector {
  public static void injectLoginRepository(
      BaseChangeCompanyPasswordPresenter instance, CompanyLoginManager loginRepository) {
    instance.loginRepository = loginRepository;
  }

  public static void injectLogger(
      BaseChangeCompanyPasswordPresenter instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectKeyProvider(
      BaseChangeCompanyPasswordPresenter instance, ClientIdentity keyProvider) {
    instance.keyProvider = keyProvider;
  }
}
