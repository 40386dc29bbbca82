package app.auth.session;

import app.settings.push.PushSettingSaver;
import app.usecase.UserConfigInteractor;

import i.c.e_2;

import j.a.a_2;

/**
 * Each get() builds a new UserSettings from the current values of its four sources. newInstance
 * lets callers build one from values they already hold.
 */
public final class UserSettingsFactory implements e_2<UserSettings> {
  private final a_2<ConfigManager> configManagerProvider;

  private final a_2<UserConfigProvider> userConfigStoreProvider;

  private final a_2<UserConfigInteractor> userConfigUpdaterProvider;

  private final a_2<PushSettingSaver> pushSettingUpdaterProvider;

  /**
   * Arguments must keep this order, because newInstance passes them straight to the UserSettings
   * constructor.
   */
  public UserSettingsFactory(a_2<ConfigManager> configManagerProvider,
      a_2<UserConfigProvider> userConfigStoreProvider,
      a_2<UserConfigInteractor> userConfigUpdaterProvider,
      a_2<PushSettingSaver> pushSettingUpdaterProvider) {
    this.configManagerProvider = configManagerProvider;
    this.userConfigStoreProvider = userConfigStoreProvider;
    this.userConfigUpdaterProvider = userConfigUpdaterProvider;
    this.pushSettingUpdaterProvider = pushSettingUpdaterProvider;
  }

  @Override
  public UserSettings get() {
    return newInstance(configManagerProvider.get(), userConfigStoreProvider.get(), userConfigUpdaterProvider.get(), pushSettingUpdaterProvider.get());
  }

  public static UserSettingsFactory create(a_2<ConfigManager> configManagerProvider,
      a_2<UserConfigProvider> userConfigStoreProvider,
      a_2<UserConfigInteractor> userConfigUpdaterProvider,
      a_2<PushSettingSaver> pushSettingUpdaterProvider) {
    return new UserSettingsFactory(configManagerProvider, userConfigStoreProvider, userConfigUpdaterProvider, pushSettingUpdaterProvider);
  }

  public static UserSettings newInstance(ConfigManager configManager,
      UserConfigProvider userConfigStore, UserConfigInteractor userConfigUpdater,
      PushSettingSaver pushSettingUpdater) {
    return new UserSettings(configManager, userConfigStore, userConfigUpdater, pushSettingUpdater);
  }
}
