/*
 * Dagger factory that creates NewsCategoriesViewModel instances from four providers. The providers
 * are stored at construction and are asked for their values only when get() runs. get() then hands
 * those values to newInstance, so every call returns a separate view model.
 */
package com.evrozo.mobile.newslibrary.ui;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import app.auth.session.ConfigManager;
import app.news.ui.NewsMetaCache;
import app.news.ui.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsCategoriesViewModel_Factory implements Factory<NewsCategoriesViewModel> {
  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<ConfigManager> appConfigProvider;

  private final Provider<SelectedLanguageProperty> languageProvider;

  private final Provider<NewsMetaCache> newsMetaProvider;

  public NewsCategoriesViewModel_Factory(Provider<NewsRepository> newsRepositoryProvider,
      Provider<ConfigManager> appConfigProvider,
      Provider<SelectedLanguageProperty> languageProvider,
      Provider<NewsMetaCache> newsMetaProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.appConfigProvider = appConfigProvider;
    this.languageProvider = languageProvider;
    this.newsMetaProvider = newsMetaProvider;
  }

  @Override
  public NewsCategoriesViewModel get() {
    // Each provider is queried once per call, in the view model constructor's order: repository,
    // config, language property, metadata cache.
    return newInstance(newsRepositoryProvider.get(), appConfigProvider.get(), languageProvider.get(), newsMetaProvider.get());
  }

  /**
   * Static alternative to the constructor; the returned factory has not queried any provider yet.
   */
  public static NewsCategoriesViewModel_Factory create(
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<ConfigManager> appConfigProvider,
      Provider<SelectedLanguageProperty> languageProvider,
      Provider<NewsMetaCache> newsMetaProvider) {
    return new NewsCategoriesViewModel_Factory(newsRepositoryProvider, appConfigProvider, languageProvider, newsMetaProvider);
  }

  /**
   * Creates a view model directly from ready dependencies without using any provider; the language
   * property comes before the metadata cache.
   */
  public static NewsCategoriesViewModel newInstance(NewsRepository newsRepository,
      ConfigManager appConfig, SelectedLanguageProperty languageProperty,
      NewsMetaCache newsMetaHolder) {
    return new NewsCategoriesViewModel(newsRepository, appConfig, languageProperty, newsMetaHolder);
  }
}
