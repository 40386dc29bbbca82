/*
 * Dagger factory for OrderListPipeline. It holds providers for the trading repository, the company
 * login manager and the storage locations. Each get call resolves all three and builds a new
 * pipeline through provide.
 */
package app.cache.interactor;

import app.auth.session.CompanyLoginManager;
import app.data.remote.TradingRepository;
import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListPipelineFactory implements Factory<OrderListPipeline> {
    /**
     * The three provider fields are final, so every pipeline this factory builds draws from the
     * same providers.
     */
    private final Provider<TradingRepository> serviceProvider;
    private final Provider<CompanyLoginManager> appSessionProvider;
    private final Provider<StorageLocations> storeProvider;

    public OrderListPipelineFactory(Provider<TradingRepository> serviceProvider,
                                    Provider<CompanyLoginManager> appSessionProvider, Provider<StorageLocations> storeProvider) {
        this.serviceProvider = serviceProvider;
        this.appSessionProvider = appSessionProvider;
        this.storeProvider = storeProvider;
    }

    public static OrderListPipelineFactory create(Provider<TradingRepository> serviceProvider,
                                                  Provider<CompanyLoginManager> appSessionProvider, Provider<StorageLocations> storeProvider) {
        return new OrderListPipelineFactory(serviceProvider, appSessionProvider, storeProvider);
    }

    /**
     * provide takes ready values in the pipeline constructor's order, so it can build a pipeline
     * without going through providers.
     */
    public static OrderListPipeline provide(TradingRepository service, CompanyLoginManager appSession, StorageLocations store) {
        return new OrderListPipeline(service, appSession, store);
    }

    @Override
    public OrderListPipeline get() {
        // Dependencies are resolved on each call, not when the factory is created.
        return provide(serviceProvider.get(), appSessionProvider.get(), storeProvider.get());
    }
}
