package app.auth.session;

import i.c.e_2;

import j.a.a_2;

/**
 * Each get() builds a new ViopAfterHoursChecker from the current source values. The product
 * repository comes before the symbol store here, matching the checker's constructor order and not
 * the order the fields are declared in.
 */
public final class ViopCheckerFactory implements e_2<ViopAfterHoursChecker> {
  private final a_2<ConfigManager> configManagerProvider;

  private final a_2<ProductRepository> userConfigRepositoryProvider;

  private final a_2<SymbolStore> symbolRepositoryProvider;

  public ViopCheckerFactory(a_2<ConfigManager> configManagerProvider,
      a_2<ProductRepository> userConfigRepositoryProvider,
      a_2<SymbolStore> symbolRepositoryProvider) {
    this.configManagerProvider = configManagerProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.symbolRepositoryProvider = symbolRepositoryProvider;
  }

  @Override
  public ViopAfterHoursChecker get() {
    return newInstance(configManagerProvider.get(), userConfigRepositoryProvider.get(), symbolRepositoryProvider.get());
  }

  public static ViopCheckerFactory create(a_2<ConfigManager> configManagerProvider,
      a_2<ProductRepository> userConfigRepositoryProvider,
      a_2<SymbolStore> symbolRepositoryProvider) {
    return new ViopCheckerFactory(configManagerProvider, userConfigRepositoryProvider, symbolRepositoryProvider);
  }

  public static ViopAfterHoursChecker newInstance(ConfigManager configManager,
      ProductRepository userConfigRepository, SymbolStore symbolRepository) {
    return new ViopAfterHoursChecker(configManager, userConfigRepository, symbolRepository);
  }
}
