package app.news.ui;

import com.belmenex.dumrul.rest.services.NewsService;

import i.c.e_2;

import j.a.a_2;

/**
 * Factory for creating NewsRepository instances.
 */
public final class NewsRepositoryFactory implements e_2<NewsRepository> {

    private final a_2<NewsService> serviceProvider;

    public NewsRepositoryFactory(a_2<NewsService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static NewsRepositoryFactory create(a_2<NewsService> serviceProvider) {
        return new NewsRepositoryFactory(serviceProvider);
    }

    /**
     * Lets callers that already hold a NewsService build the repository without going through a
     * provider.
     */
    public static NewsRepository newInstance(NewsService newsService) {
        return new NewsRepository(newsService);
    }

    @Override
    public NewsRepository get() {
        // Every call builds a new NewsRepository, so instances are never shared.
        return newInstance(serviceProvider.get());
    }
}
