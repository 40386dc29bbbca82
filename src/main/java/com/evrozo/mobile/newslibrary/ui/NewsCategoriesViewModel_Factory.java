package com.evrozo.mobile.newslibrary.ui;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import app.auth.session.ConfigManager;
import app.news.ui.NewsMetaCache;
import app.base.lib.news.ui.NewsRepository;

import i.c.e_2;

import j.a.a_2;

/**
 * Builds a new NewsCategoriesViewModel on every get(), calling get() on each held source at that
 * moment instead of keeping ready instances.
 */
public final class NewsCategoriesViewModel_Factory implements e_2<NewsCategoriesViewModel> {
  private final a_2<NewsRepository> newsRepositoryProvider;

  private final a_2<ConfigManager> appConfigProvider;

  private final a_2<SelectedLanguageProperty> languageProvider;

  private final a_2<NewsMetaCache> newsMetaProvider;

  public NewsCategoriesViewModel_Factory(a_2<NewsRepository> newsRepositoryProvider,
      a_2<ConfigManager> appConfigProvider,
      a_2<SelectedLanguageProperty> languageProvider,
      a_2<NewsMetaCache> newsMetaProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.appConfigProvider = appConfigProvider;
    this.languageProvider = languageProvider;
    this.newsMetaProvider = newsMetaProvider;
  }

  @Override
  public NewsCategoriesViewModel get() {
    return newInstance(newsRepositoryProvider.get(), appConfigProvider.get(), languageProvider.get(), newsMetaProvider.get());
  }

  /**
   * Static helpers build the factory or a view model without a factory instance, with the same
   * argument order as the constructor.
   */
  public static NewsCategoriesViewModel_Factory create(
      a_2<NewsRepository> newsRepositoryProvider,
      a_2<ConfigManager> appConfigProvider,
      a_2<SelectedLanguageProperty> languageProvider,
      a_2<NewsMetaCache> newsMetaProvider) {
    return new NewsCategoriesViewModel_Factory(newsRepositoryProvider, appConfigProvider, languageProvider, newsMetaProvider);
  }

  public static NewsCategoriesViewModel newInstance(NewsRepository newsRepository,
      ConfigManager appConfig, SelectedLanguageProperty languageProperty,
      NewsMetaCache newsMetaHolder) {
    return new NewsCategoriesViewModel(newsRepository, appConfig, languageProperty, newsMetaHolder);
  }
}
