/*
 * Builds a new PortfolioTimeoutManager on every get. The logger and config manager are taken from
 * their providers at once, while the login manager is handed over as a Lazy, so it is resolved
 * only when the manager first needs it.
 */
package app.auth.session;

import app.logging.Logger;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioTimeoutManagerFactory implements Factory<PortfolioTimeoutManager> {
  private final Provider<Logger> loggerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public PortfolioTimeoutManagerFactory(
      Provider<Logger> loggerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.configManagerProvider = configManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public PortfolioTimeoutManager get() {
    // DoubleCheck.lazy asks the provider only on the first get of the Lazy and returns that same
    // instance on later calls; each manager built here gets its own Lazy.
    return newInstance(
        loggerProvider.get(), configManagerProvider.get(), DoubleCheck.lazy(loginManagerProvider));
  }

  public static PortfolioTimeoutManagerFactory create(
      Provider<Logger> loggerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new PortfolioTimeoutManagerFactory(
        loggerProvider, configManagerProvider, loginManagerProvider);
  }

  /**
   * Takes a ready Lazy, so the caller decides when the login manager is created.
   */
  public static PortfolioTimeoutManager newInstance(
      Logger logger, ConfigManager configManager, Lazy<LoginManager> loginManager) {
    return new PortfolioTimeoutManager(logger, configManager, loginManager);
  }
}
