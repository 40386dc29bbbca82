/*
 * Fills the package-private collaborator fields of a BaseActivity, with one static method per
 * field. Each method must be called before the activity's lifecycle callbacks use that field. The
 * given reference is stored as is, without a null check, and calling a method again replaces the
 * earlier value.
 */
package com.evrozo.mobileiq.infrastructure.app;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobileiq.login.LoginRunner;
import com.evrozo.mobileiq.data.property.ExchangeTypeProperty;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;

import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.UserSettings;
import app.logging.Logger;

import h.d.e.push.PushNotificationManager;

public final class BaseActivityInjector {

  public static void injectConfigManager(BaseActivity instance, ConfigManager configManager) {
    instance.configManager = configManager;
  }

  public static void injectSessionStatusProperty(BaseActivity instance, ExchangeTypeProperty sessionStatusProperty) {
    instance.sessionStatusProperty = sessionStatusProperty;
  }

  /**
   * The LoginRunner passed here becomes authManager, the object that logoutPortfolio calls.
   */
  public static void injectPortfolioManager(BaseActivity instance, LoginRunner authManager) {
    instance.authManager = authManager;
  }

  public static void injectDatabaseManager(BaseActivity instance,
      DumrulDatabaseManager databaseManager) {
    instance.databaseManager = databaseManager;
  }

  public static void injectDumrulManager(BaseActivity instance, DumrulManager dumrulManager) {
    instance.dumrulManager = dumrulManager;
  }

  public static void injectLogger(BaseActivity instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectMqttManager(BaseActivity instance, MtxMqttConnectionManager mqttManager) {
    instance.mqttManager = mqttManager;
  }

  /**
   * The PushNotificationManager becomes appStateManager, which onResume disables on each return
   * from background.
   */
  public static void injectAppStateManager(BaseActivity instance,
      PushNotificationManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  public static void injectLanguageProperty(BaseActivity instance,
      SelectedLanguageProperty languageProperty) {
    instance.languageProperty = languageProperty;
  }

  /**
   * These settings decide whether onResume keeps the screen on.
   */
  public static void injectSecuritySettings(BaseActivity instance, UserSettings securitySettings) {
    instance.securitySettings = securitySettings;
  }

  public static void injectSessionSettings(BaseActivity instance,
      LoginManager sessionSettings) {
    instance.sessionSettings = sessionSettings;
  }
}
