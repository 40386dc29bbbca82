package com.evrozo.mobileiq.infrastructure.app;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.ThemeProperty;
import com.evrozo.mobileiq.data.property.FontScaleProperty;
import com.evrozo.mobileiq.network.tagging.BridgeRequestTagger;
import com.evrozo.mobileiq.settings.UnhandledEventsManager;

import app.nav.ClientIdentity;
import app.logging.Logger;
import app.storage.FileStore;
import app.storage.KeyValueStore;
import app.storage.TtlCache;
import h.d.e.push.AnalystPushListener;
import h.d.e.push.PushNotificationManager;

/**
 * Sets the injected fields of {@link BaseApplication}.
 */
public final class BaseApplicationSetters {
  /**
   * Each setter fills one package-private field, which onCreate reads right after injectComponent
   * returns.
   */
  public static void setFontScaleProperty(BaseApplication instance, FontScaleProperty fontScaleProperty) {
    instance.fontScaleProperty = fontScaleProperty;
  }

  /**
   * Returned by provideDataSource.
   */
  public static void setThirdProvider(BaseApplication instance, KeyValueStore thirdProvider) {
    instance.thirdProvider = thirdProvider;
  }

  public static void setAppInitializer(BaseApplication instance, UnhandledEventsManager appInitializer) {
    instance.appInitializer = appInitializer;
  }

  /**
   * Returned by provideFormatSettings and also passed to language wrapping on configuration
   * changes.
   */
  public static void setSettings(BaseApplication instance, ClientIdentity settings) {
    instance.settings = settings;
  }

  public static void setThemeProperty(BaseApplication instance, ThemeProperty themeProperty) {
    instance.themeProperty = themeProperty;
  }

  public static void setLogger(BaseApplication instance, Logger logger) {
    instance.logger = logger;
  }

  public static void setLanguageProperty(BaseApplication instance, SelectedLanguageProperty languageProperty) {
    instance.languageProperty = languageProperty;
  }

  /**
   * Returned by provideThemeConfig.
   */
  public static void setNotificationFactory(BaseApplication instance, TtlCache notificationFactory) {
    instance.notificationFactory = notificationFactory;
  }

  public static void setNotificationConfig(BaseApplication instance, PushNotificationManager notificationConfig) {
    instance.notificationConfig = notificationConfig;
  }

  public static void setStartupTask(BaseApplication instance, AnalystPushListener startupTask) {
    instance.startupTask = startupTask;
  }

  public static void setEventListener(BaseApplication instance, BridgeRequestTagger eventListener) {
    instance.eventListener = eventListener;
  }

  /**
   * Returned by provideAnalyticsSource.
   */
  public static void setFirstProvider(BaseApplication instance, KeyValueStore firstProvider) {
    instance.firstProvider = firstProvider;
  }

  /**
   * Returned by provideSessionManager.
   */
  public static void setSecondProvider(BaseApplication instance, KeyValueStore secondProvider) {
    instance.secondProvider = secondProvider;
  }

  /**
   * Returned by provideNavigator.
   */
  public static void setScopeProvider(BaseApplication instance, FileStore scopeProvider) {
    instance.scopeProvider = scopeProvider;
  }
}
