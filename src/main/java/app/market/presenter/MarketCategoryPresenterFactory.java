/*
 * Dagger-style factory for MarketCategoryPresenterImpl that takes providers for the logger, the
 * category loader and DumrulManager. get() pulls one value from each provider and builds a new
 * presenter through newInstance, so each call yields a separate instance. create only wraps the
 * three providers into a factory.
 */
package app.market.presenter;

import app.logging.Logger;
import app.market.loader.MarketCategoryLoader;
import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketCategoryPresenterFactory implements Factory<MarketCategoryPresenterImpl> {
    private final Provider<Logger> loggerProvider;
    /**
     * Supplies the MarketCategoryLoader that the presenter stores as its repository.
     */
    private final Provider<MarketCategoryLoader> repositoryProvider;
    private final Provider<DumrulManager> dumrulManagerProvider;

    public MarketCategoryPresenterFactory(Provider<Logger> loggerProvider,
                                          Provider<MarketCategoryLoader> repositoryProvider, Provider<DumrulManager> provider) {
        this.loggerProvider = loggerProvider;
        this.repositoryProvider = repositoryProvider;
        this.dumrulManagerProvider = provider;
    }

    @Override
    public MarketCategoryPresenterImpl get() {
        // Provider values are passed in constructor order: logger, loader, then manager.
        return newInstance(loggerProvider.get(), repositoryProvider.get(), dumrulManagerProvider.get());
    }

    public static MarketCategoryPresenterFactory create(Provider<Logger> loggerProvider,
                                                        Provider<MarketCategoryLoader> repositoryProvider, Provider<DumrulManager> provider) {
        return new MarketCategoryPresenterFactory(loggerProvider, repositoryProvider, provider);
    }

    public static MarketCategoryPresenterImpl newInstance(Logger logger, MarketCategoryLoader repository, DumrulManager dumrulManager) {
        return new MarketCategoryPresenterImpl(logger, repository, dumrulManager);
    }
}
