/*
 * Dagger factory for NewsViewModel that keeps one provider for each constructor dependency: news
 * service, MQTT connection manager, language property, logger, news cache and config manager. No
 * provider is queried at construction. Each get() queries all six providers once and passes the
 * results to newInstance, which calls the constructor. As a result, every call returns a separate
 * view model with its own subscription request and query builder.
 */
package com.evrozo.mobile.newslibrary.ui;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.rest.services.NewsService;

import app.auth.session.ConfigManager;
import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsViewModel_Factory implements Factory<NewsViewModel> {
  private final Provider<NewsService> newsServiceProvider;

  private final Provider<MtxMqttConnectionManager> mqttManagerProvider;

  private final Provider<SelectedLanguageProperty> languageProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NewsCache> newsCacheProvider;

  private final Provider<ConfigManager> appConfigProvider;

  public NewsViewModel_Factory(Provider<NewsService> newsServiceProvider,
      Provider<MtxMqttConnectionManager> mqttManagerProvider,
      Provider<SelectedLanguageProperty> languageProvider, Provider<Logger> loggerProvider,
      Provider<NewsCache> newsCacheProvider, Provider<ConfigManager> appConfigProvider) {
    this.newsServiceProvider = newsServiceProvider;
    this.mqttManagerProvider = mqttManagerProvider;
    this.languageProvider = languageProvider;
    this.loggerProvider = loggerProvider;
    this.newsCacheProvider = newsCacheProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public NewsViewModel get() {
    // Provider values are passed in the exact parameter order of the NewsViewModel constructor.
    return newInstance(newsServiceProvider.get(), mqttManagerProvider.get(), languageProvider.get(), loggerProvider.get(), newsCacheProvider.get(), appConfigProvider.get());
  }

  /**
   * Static alternative to the constructor; the returned factory has not queried any of its
   * providers.
   */
  public static NewsViewModel_Factory create(Provider<NewsService> newsServiceProvider,
      Provider<MtxMqttConnectionManager> mqttManagerProvider,
      Provider<SelectedLanguageProperty> languageProvider, Provider<Logger> loggerProvider,
      Provider<NewsCache> newsCacheProvider, Provider<ConfigManager> appConfigProvider) {
    return new NewsViewModel_Factory(newsServiceProvider, mqttManagerProvider, languageProvider, loggerProvider, newsCacheProvider, appConfigProvider);
  }

  /**
   * Creates a view model from dependencies that are already resolved, without using any provider.
   */
  public static NewsViewModel newInstance(NewsService newsService,
      MtxMqttConnectionManager mqttConnectionManager, SelectedLanguageProperty languageProperty,
      Logger logger, NewsCache newsCache, ConfigManager appConfig) {
    return new NewsViewModel(newsService, mqttConnectionManager, languageProperty, logger, newsCache, appConfig);
  }
}
