/*
 * Dagger-style factory for PortfolioSummaryInteractor. get() draws one value from each of the
 * three providers and hands them to newInstance, which constructs a new interactor on every call.
 */
package app.cache.interactor;

import app.auth.session.CompanyLoginManager;
import app.data.remote.TradingRepositoryImpl;
import app.storage.StorageLocations;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PortfolioSummaryInteractorFactory implements Factory<PortfolioSummaryInteractor> {

    private final Provider<TradingRepositoryImpl> repositoryProvider;
    private final Provider<CompanyLoginManager> companyProvider;
    private final Provider<StorageLocations> cacheProvider;

    /**
     * Unlike the order-list and position-list factories, the company manager comes before the
     * cache storage here, following PortfolioSummaryInteractor's constructor.
     */
    public PortfolioSummaryInteractorFactory(
            Provider<TradingRepositoryImpl> repository,
            Provider<CompanyLoginManager> company,
            Provider<StorageLocations> cache) {
        this.repositoryProvider = repository;
        this.companyProvider = company;
        this.cacheProvider = cache;
    }

    public static PortfolioSummaryInteractorFactory create(
            Provider<TradingRepositoryImpl> repository,
            Provider<CompanyLoginManager> company,
            Provider<StorageLocations> cache) {
        return new PortfolioSummaryInteractorFactory(repository, company, cache);
    }

    public static PortfolioSummaryInteractor newInstance(
            TradingRepositoryImpl remote,
            CompanyLoginManager companyProviderFactory,
            StorageLocations cache) {
        return new PortfolioSummaryInteractor(remote, companyProviderFactory, cache);
    }

    @Override
    public PortfolioSummaryInteractor get() {
        // Providers are queried on each call, so sharing of the repository, company manager and
        // storage depends on how their providers are scoped.
        return newInstance(repositoryProvider.get(), companyProvider.get(), cacheProvider.get());
    }
}
