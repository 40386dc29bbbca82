/*
 * Dagger factory for NewsRepository: get pulls a NewsService from its provider on each call and
 * wraps it in a new repository, and newInstance does the same for a service supplied directly.
 */
package app.news.ui;

import com.belmenex.dumrul.rest.services.NewsService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for creating NewsRepository instances.
 */
public final class NewsRepositoryFactory implements Factory<NewsRepository> {

    private final Provider<NewsService> serviceProvider;

    public NewsRepositoryFactory(Provider<NewsService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static NewsRepositoryFactory create(Provider<NewsService> serviceProvider) {
        return new NewsRepositoryFactory(serviceProvider);
    }

    public static NewsRepository newInstance(NewsService newsService) {
        return new NewsRepository(newsService);
    }

    @Override
    public NewsRepository get() {
        return newInstance(serviceProvider.get());
    }
}
