/*
 * Supplies UpdateChecker instances built from a CompanyLoginManager provider and a ConfigManager
 * provider.
 */
package com.evrozo.mobileiq.settings;

import app.auth.session.CompanyLoginManager;
import app.auth.session.ConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateCheckerFactory implements Factory<UpdateChecker> {
  private final Provider<CompanyLoginManager> appInfoProvider;
  private final Provider<ConfigManager> configProvider;

  public UpdateCheckerFactory(Provider<CompanyLoginManager> appInfoProvider,
      Provider<ConfigManager> configProvider) {
    this.appInfoProvider = appInfoProvider;
    this.configProvider = configProvider;
  }

  public static UpdateCheckerFactory create(Provider<CompanyLoginManager> appInfoProvider,
      Provider<ConfigManager> configProvider) {
    return new UpdateCheckerFactory(appInfoProvider, configProvider);
  }

  /**
   * Argument order matches the UpdateChecker constructor, company manager first and config second.
   */
  public static UpdateChecker newInstance(CompanyLoginManager appInfo, ConfigManager config) {
    return new UpdateChecker(appInfo, config);
  }

  @Override
  public UpdateChecker get() {
    return newInstance(appInfoProvider.get(), configProvider.get());
  }
}
