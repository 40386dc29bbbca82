/*
 * A Dagger Factory that builds a NewsAlarmRepository from two providers. get asks each provider
 * for its value on every call and hands both to newInstance, so whether the service and language
 * property are shared depends on how those providers are bound.
 */
package app.alarm.repository;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.belmenex.dumrul.rest.services.NewsAlarmService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NewsAlarmRepositoryFactory implements Factory<NewsAlarmRepository> {
    private final Provider<NewsAlarmService> newsAlarmServiceProvider;

    private final Provider<SelectedLanguageProperty> languageProvider;

    public NewsAlarmRepositoryFactory(Provider<NewsAlarmService> newsAlarmServiceProvider,
                                      Provider<SelectedLanguageProperty> languageProvider) {
        this.newsAlarmServiceProvider = newsAlarmServiceProvider;
        this.languageProvider = languageProvider;
    }

    /**
     * create only stores the providers; no repository is built until get is called.
     */
    public static NewsAlarmRepositoryFactory create(Provider<NewsAlarmService> newsAlarmServiceProvider,
                                                    Provider<SelectedLanguageProperty> languageProvider) {
        return new NewsAlarmRepositoryFactory(newsAlarmServiceProvider, languageProvider);
    }

    /**
     * This gives code outside the package a way to reach the package-private constructor. get goes
     * through it too, so both paths build the repository the same way.
     */
    public static NewsAlarmRepository newInstance(NewsAlarmService newsAlarmService, SelectedLanguageProperty languageProperty) {
        return new NewsAlarmRepository(newsAlarmService, languageProperty);
    }

    @Override
    public NewsAlarmRepository get() {
        return newInstance(newsAlarmServiceProvider.get(), languageProvider.get());
    }
}
