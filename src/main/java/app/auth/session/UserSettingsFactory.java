/*
 * Dagger factory that builds UserSettings from providers of ConfigManager, LoginManager,
 * UserConfigInteractor and PushSettingSaver. get() resolves each provider at call time and
 * constructs a new UserSettings on every call. Whether those settings objects share one
 * ConfigManager or LoginManager depends on how the providers are scoped. The order of arguments in
 * the constructor, create and newInstance matches the UserSettings constructor, so reordering one
 * means reordering all of them.
 */
package app.auth.session;

import app.settings.push.PushSettingSaver;
import app.usecase.UserConfigInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSettingsFactory implements Factory<UserSettings> {
  private final Provider<ConfigManager> configManagerProvider;

  /**
   * Supplies the LoginManager that UserSettings uses as its user config store.
   */
  private final Provider<LoginManager> userConfigStoreProvider;

  private final Provider<UserConfigInteractor> userConfigUpdaterProvider;

  private final Provider<PushSettingSaver> pushSettingUpdaterProvider;

  public UserSettingsFactory(Provider<ConfigManager> configManagerProvider,
      Provider<LoginManager> userConfigStoreProvider,
      Provider<UserConfigInteractor> userConfigUpdaterProvider,
      Provider<PushSettingSaver> pushSettingUpdaterProvider) {
    this.configManagerProvider = configManagerProvider;
    this.userConfigStoreProvider = userConfigStoreProvider;
    this.userConfigUpdaterProvider = userConfigUpdaterProvider;
    this.pushSettingUpdaterProvider = pushSettingUpdaterProvider;
  }

  @Override
  public UserSettings get() {
    return newInstance(configManagerProvider.get(), userConfigStoreProvider.get(), userConfigUpdaterProvider.get(), pushSettingUpdaterProvider.get());
  }

  public static UserSettingsFactory create(Provider<ConfigManager> configManagerProvider,
      Provider<LoginManager> userConfigStoreProvider,
      Provider<UserConfigInteractor> userConfigUpdaterProvider,
      Provider<PushSettingSaver> pushSettingUpdaterProvider) {
    return new UserSettingsFactory(configManagerProvider, userConfigStoreProvider, userConfigUpdaterProvider, pushSettingUpdaterProvider);
  }

  public static UserSettings newInstance(ConfigManager configManager,
      LoginManager userConfigStore, UserConfigInteractor userConfigUpdater,
      PushSettingSaver pushSettingUpdater) {
    return new UserSettings(configManager, userConfigStore, userConfigUpdater, pushSettingUpdater);
  }
}
