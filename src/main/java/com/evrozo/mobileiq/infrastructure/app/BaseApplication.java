/*
 * Sets up the single Application object. onCreate stores it in a static field, builds the
 * AppComponent and hands it to the subclass's injectComponent, which must fill the package-private
 * fields before onCreate goes on to use them. The injected stores and identity then reach the
 * superclass through the provide overrides. The static getters let other code read the language
 * helper, language, theme, font scale and component without a Context. They work only after
 * onCreate has set the instance and injection has set the properties they read.
 */
package com.evrozo.mobileiq.infrastructure.app;

import android.content.Context;
import android.content.res.Configuration;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.ThemeProperty;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.data.property.FontScaleProperty;
import com.evrozo.mobileiq.di.AppComponent;
import com.evrozo.mobileiq.di.AppComponentImpl;
import com.evrozo.mobileiq.network.tagging.BridgeRequestTagger;
import com.evrozo.mobileiq.settings.LanguageContextWrapper;
import com.evrozo.mobileiq.settings.UnhandledEventsManager;
import com.evrozo.mobileiq.view.notification.IQNotificationActivity;

import app.bridge.TradingApi;
import app.nav.BaseActivity;
import app.nav.ClientIdentity;
import app.nav.HostActivity;
import app.logging.LogLevel;
import app.logging.Logger;
import app.storage.FileStore;
import app.storage.KeyValueStore;
import app.storage.TtlCache;
import app.support.ThemeAttributeHelper;
import h.d.e.push.AnalystPushListener;
import h.d.e.push.PushNotificationManager;

public abstract class BaseApplication extends app.nav.BaseApplication {
  /**
   * Stays null until onCreate runs, and every static getter dereferences it, so a call before then
   * throws NullPointerException.
   */
  private static BaseApplication instance;
  private LanguageContextWrapper languageHelper;

  public static LanguageContextWrapper getLanguageHelper() {
    return instance.languageHelper;
  }

  public static float getFontScale() {
    // Calls floatValue on the injected property's value, so both the property and its value must
    // be non-null here.
    return instance.fontScaleProperty.getValue().floatValue();
  }

  public static SelectedLanguageProperty.Language getLanguage() {
    return instance.languageProperty.getValue();
  }

  public static ThemeProperty.Theme getSelectedTheme() {
    return instance.themeProperty.getValue();
  }

  public static BaseApplication getInstance() {
    return instance;
  }

  public static AppComponent getAppComponent() {
    return instance.appComponent;
  }

  public BaseApplication() {
    super();
  }

  private AppComponent appComponent;

  /**
   * Subclasses fill the fields below here, for example through BaseApplicationSetters, because
   * onCreate reads several of them right after this call returns.
   */
  public abstract void injectComponent(AppComponent appComponent);

  /**
   * Package-private rather than private so BaseApplicationSetters, in the same package, can assign
   * them.
   */
  Logger logger;

  ClientIdentity clientIdentity;

  KeyValueStore memoryStore;

  KeyValueStore sessionStore;

  SelectedLanguageProperty languageProperty;

  ThemeProperty themeProperty;

  FontScaleProperty fontScaleProperty;

  BridgeRequestTagger requestTagger;

  TtlCache ttlCache;

  PushNotificationManager notificationConfig;

  FileStore fileStore;

  AnalystPushListener analystPushListener;

  KeyValueStore userSettingsStore;

  UnhandledEventsManager unhandledEventsManager;

  @Override
  protected void attachBaseContext(Context base) {
    // Created before onCreate runs, so onConfigurationChanged has a helper even if a configuration
    // change arrives before injection.
    languageHelper = new LanguageContextWrapper();
    super.attachBaseContext(base);
  }

  /**
   * Each provide override returns an injected field as it stands, so one called before
   * injectComponent has run in onCreate yields null.
   */
  @Override protected KeyValueStore provideSessionManager() {
    return memoryStore;
  }

  @Override protected ClientIdentity provideFormatSettings() {
    return clientIdentity;
  }

  @Override protected TtlCache provideThemeConfig() {
    return ttlCache;
  }

  @Override
  protected FileStore provideNavigator() {
    return fileStore;
  }

  @Override
  protected KeyValueStore provideDataSource() {
    return userSettingsStore;
  }

  @Override
  protected KeyValueStore provideAnalyticsSource() {
    return sessionStore;
  }

  @Override protected Class<? extends BaseActivity> provideHostActivityClass() {
    return IQNotificationActivity.class;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // Before injection languageProperty is null, so the context is wrapped with Language.TR
    // instead of the stored choice.
    if(languageProperty != null) {
      languageHelper.wrapContext(this, languageProperty.getValue(), clientIdentity);
      return;
    }
    languageHelper.wrapContext(this, SelectedLanguageProperty.Language.TR, clientIdentity);
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Set before the component is built, so getInstance already works during injection, while
    // getAppComponent stays null until the build below finishes.
    instance = this;

    AppComponent.Builder mtxBuilder = AppComponentImpl.builder();
    mtxBuilder.application(this);
    this.appComponent = mtxBuilder.build();
    // Every step after this reads injected fields, so injectComponent must have set each of them
    // or the calls below throw NullPointerException.
    injectComponent(appComponent);

    // Adds the tagger to the interceptors of the shared TradingApi instance; onCreate runs once
    // per process, so it is added once.
    TradingApi.getInstance().addInterceptor(requestTagger);

    logger.logMessage(LogLevel.INFO, "UYGULAMA", "ACILDI");
    logger.logMessage(LogLevel.INFO, "UYGULAMA", "VERSIYON: " + getVersionName());

    unhandledEventsManager.register();

    analystPushListener.register();

    clientIdentity.setTimeout(2);

    // General notifications are switched off while analyst events stay on; the channel description
    // reuses the channel name string.
    notificationConfig.setEnabled(false);
    notificationConfig.setAnalystEventsEnabled(true);
    notificationConfig.setChannelId(getBaseContext().getString(R.string.app_name));
    notificationConfig.setChannelName(getBaseContext().getString(R.string.app_notification_channel));
    notificationConfig.setChannelDescription(getBaseContext().getString(R.string.app_notification_channel));
    notificationConfig.setSmallIcon(R.drawable.icon_company_notification);
    notificationConfig.setPriority(R.drawable.icon_company_notification);
    // The light colour is resolved from the primary theme attribute against this application's own
    // theme.
    notificationConfig.setLightColor(ThemeAttributeHelper.getThemeColor(this, R.attr.primary));
  }

  @Override
  protected int getVersionCode() {
    return 17;
  }

  @Override
  protected String getVersionName() {
    return "1.0.6";
  }

  // The version code is the resource id the update checks compare with; the version name goes to
  // the device registration with the package name.
  @Override
  protected int provideResourceId() {
    return getVersionCode();
  }

  @Override
  protected String provideBaseUrl() {
    return getVersionName();
  }

  @Override
  protected Class<? extends HostActivity> provideHomeActivityClass() {
    return null;
  }
}
