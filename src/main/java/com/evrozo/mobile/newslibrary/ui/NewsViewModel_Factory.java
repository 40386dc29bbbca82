package com.evrozo.mobile.newslibrary.ui;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.rest.services.NewsService;

import app.auth.session.ConfigManager;
import app.logging.Logger;

import i.c.e_2;

import j.a.a_2;

/**
 * Builds a new NewsViewModel on every get(), calling get() on each held source. Each view model
 * therefore gets its own news list, LiveData, subscription request and query builder, so streams
 * and filters are never shared between instances.
 */
public final class NewsViewModel_Factory implements e_2<NewsViewModel> {
  private final a_2<NewsService> newsServiceProvider;

  private final a_2<MtxMqttConnectionManager> mqttManagerProvider;

  private final a_2<SelectedLanguageProperty> languageProvider;

  private final a_2<Logger> loggerProvider;

  private final a_2<NewsCache> newsCacheProvider;

  private final a_2<ConfigManager> appConfigProvider;

  public NewsViewModel_Factory(a_2<NewsService> newsServiceProvider,
      a_2<MtxMqttConnectionManager> mqttManagerProvider,
      a_2<SelectedLanguageProperty> languageProvider, a_2<Logger> loggerProvider,
      a_2<NewsCache> newsCacheProvider, a_2<ConfigManager> appConfigProvider) {
    this.newsServiceProvider = newsServiceProvider;
    this.mqttManagerProvider = mqttManagerProvider;
    this.languageProvider = languageProvider;
    this.loggerProvider = loggerProvider;
    this.newsCacheProvider = newsCacheProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public NewsViewModel get() {
    return newInstance(newsServiceProvider.get(), mqttManagerProvider.get(), languageProvider.get(), loggerProvider.get(), newsCacheProvider.get(), appConfigProvider.get());
  }

  /**
   * Static helpers build the factory or a view model without a factory instance, with the same
   * argument order as the constructor.
   */
  public static NewsViewModel_Factory create(a_2<NewsService> newsServiceProvider,
      a_2<MtxMqttConnectionManager> mqttManagerProvider,
      a_2<SelectedLanguageProperty> languageProvider, a_2<Logger> loggerProvider,
      a_2<NewsCache> newsCacheProvider, a_2<ConfigManager> appConfigProvider) {
    return new NewsViewModel_Factory(newsServiceProvider, mqttManagerProvider, languageProvider, loggerProvider, newsCacheProvider, appConfigProvider);
  }

  /**
   * Builds the view model directly; its constructor makes a new subscription request and query
   * builder every time.
   */
  public static NewsViewModel newInstance(NewsService newsService,
      MtxMqttConnectionManager mqttConnectionManager, SelectedLanguageProperty languageProperty,
      Logger logger, NewsCache newsCache, ConfigManager appConfig) {
    return new NewsViewModel(newsService, mqttConnectionManager, languageProperty, logger, newsCache, appConfig);
  }
}
