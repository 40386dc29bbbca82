/*
 * Dagger factory that builds ViopAfterHoursChecker from providers of ConfigManager,
 * CompanyLoginManager and MarketDataRequester. get() resolves all three at call time and
 * constructs a new checker on every call. The checker's constructor takes the company manager
 * before the symbol repository, and newInstance keeps that order.
 */
package app.auth.session;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViopCheckerFactory implements Factory<ViopAfterHoursChecker> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<CompanyLoginManager> companyLoginManagerProvider;

  private final Provider<MarketDataRequester> symbolRepositoryProvider;

  public ViopCheckerFactory(Provider<ConfigManager> configManagerProvider,
      Provider<CompanyLoginManager> companyLoginManagerProvider,
      Provider<MarketDataRequester> symbolRepositoryProvider) {
    this.configManagerProvider = configManagerProvider;
    this.companyLoginManagerProvider = companyLoginManagerProvider;
    this.symbolRepositoryProvider = symbolRepositoryProvider;
  }

  @Override
  public ViopAfterHoursChecker get() {
    // The symbol repository is passed last to match the checker's constructor order.
    return newInstance(configManagerProvider.get(), companyLoginManagerProvider.get(), symbolRepositoryProvider.get());
  }

  public static ViopCheckerFactory create(Provider<ConfigManager> configManagerProvider,
      Provider<CompanyLoginManager> companyLoginManagerProvider,
      Provider<MarketDataRequester> symbolRepositoryProvider) {
    return new ViopCheckerFactory(configManagerProvider, companyLoginManagerProvider, symbolRepositoryProvider);
  }

  public static ViopAfterHoursChecker newInstance(ConfigManager configManager,
      CompanyLoginManager companyLoginManager, MarketDataRequester symbolRepository) {
    return new ViopAfterHoursChecker(configManager, companyLoginManager, symbolRepository);
  }
}
