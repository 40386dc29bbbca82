/*
 * Lets code outside BaseApplication fill its package-private injected fields. Each static method
 * writes its argument straight into one field of the given instance, with no null check. The
 * writes only take effect if made before onCreate reads the fields, that is during the
 * injectComponent call, since onCreate uses several of them right after it.
 */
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
   * getFontScale reads this property and calls floatValue on its value, so a null here fails
   * there.
   */
  public static void setFontScaleProperty(BaseApplication instance, FontScaleProperty fontScaleProperty) {
    instance.fontScaleProperty = fontScaleProperty;
  }

  /**
   * This store is what provideDataSource hands to the superclass.
   */
  public static void setUserSettingsStore(BaseApplication instance, KeyValueStore userSettingsStore) {
    instance.userSettingsStore = userSettingsStore;
  }

  public static void setUnhandledEventsManager(BaseApplication instance, UnhandledEventsManager unhandledEventsManager) {
    instance.unhandledEventsManager = unhandledEventsManager;
  }

  /**
   * The identity is returned by provideFormatSettings and passed to onConfigurationChanged's
   * wrapping, and onCreate calls setTimeout on it.
   */
  public static void setClientIdentity(BaseApplication instance, ClientIdentity clientIdentity) {
    instance.clientIdentity = clientIdentity;
  }

  public static void setThemeProperty(BaseApplication instance, ThemeProperty themeProperty) {
    instance.themeProperty = themeProperty;
  }

  public static void setLogger(BaseApplication instance, Logger logger) {
    instance.logger = logger;
  }

  /**
   * Leaving this unset makes onConfigurationChanged fall back to Language.TR.
   */
  public static void setLanguageProperty(BaseApplication instance, SelectedLanguageProperty languageProperty) {
    instance.languageProperty = languageProperty;
  }

  public static void setTtlCache(BaseApplication instance, TtlCache ttlCache) {
    instance.ttlCache = ttlCache;
  }

  public static void setNotificationConfig(BaseApplication instance, PushNotificationManager notificationConfig) {
    instance.notificationConfig = notificationConfig;
  }

  public static void setAnalystPushListener(BaseApplication instance, AnalystPushListener analystPushListener) {
    instance.analystPushListener = analystPushListener;
  }

  /**
   * onCreate adds this tagger as an interceptor on TradingApi.
   */
  public static void setRequestTagger(BaseApplication instance, BridgeRequestTagger requestTagger) {
    instance.requestTagger = requestTagger;
  }

  /**
   * provideAnalyticsSource returns this store, while provideSessionManager returns the memory
   * store set below.
   */
  public static void setSessionStore(BaseApplication instance, KeyValueStore sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void setMemoryStore(BaseApplication instance, KeyValueStore memoryStore) {
    instance.memoryStore = memoryStore;
  }

  public static void setFileStore(BaseApplication instance, FileStore fileStore) {
    instance.fileStore = fileStore;
  }
}
