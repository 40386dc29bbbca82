/*
 * Creates a MenuFinder on every get() from the language property, settings and config manager
 * Providers, with no caching. create wraps the providers, and newInstance gives code outside the
 * package access to MenuFinder's package-private constructor.
 */
package app.menu.sort;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import app.auth.session.CompanyLoginManager;
import app.auth.session.ConfigManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MenuFinderFactory implements Factory<MenuFinder> {
  private final Provider<SelectedLanguageProperty> languagePropertyProvider;

  private final Provider<CompanyLoginManager> settingsProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public MenuFinderFactory(Provider<SelectedLanguageProperty> languagePropertyProvider,
      Provider<CompanyLoginManager> settingsProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.languagePropertyProvider = languagePropertyProvider;
    this.settingsProvider = settingsProvider;
    this.configManagerProvider = configManagerProvider;
  }

  public static MenuFinderFactory create(Provider<SelectedLanguageProperty> languagePropertyProvider,
      Provider<CompanyLoginManager> settingsProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new MenuFinderFactory(languagePropertyProvider, settingsProvider, configManagerProvider);
  }

  public static MenuFinder newInstance(SelectedLanguageProperty languageProperty,
      CompanyLoginManager settings, ConfigManager menuProvider) {
    return new MenuFinder(languageProperty, settings, menuProvider);
  }

  @Override
  public MenuFinder get() {
    // The arguments follow the order of the constructor: language property, settings, config
    // manager.
    return newInstance(languagePropertyProvider.get(), settingsProvider.get(), configManagerProvider.get());
  }
}
