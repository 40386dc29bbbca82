/*
 * Dagger factory producing a WarrantSymbolRepository from a WarrantService provider. create wraps
 * the provider, and get resolves it and hands the service to newInstance.
 */
package app.warrant.repository;

import com.belmenex.dumrul.rest.services.WarrantService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WarrantSymbolRepositoryFactory implements Factory<WarrantSymbolRepository> {
    private final Provider<WarrantService> provider;

    public WarrantSymbolRepositoryFactory(Provider<WarrantService> warrantSymbolWarrantServiceProvider) {
        this.provider = warrantSymbolWarrantServiceProvider;
    }

    @Override
    public WarrantSymbolRepository get() {
        // The provider is resolved on each call, so every get builds a new repository.
        return newInstance(provider.get());
    }

    public static WarrantSymbolRepositoryFactory create(Provider<WarrantService> warrantSymbolWarrantServiceProvider) {
        return new WarrantSymbolRepositoryFactory(warrantSymbolWarrantServiceProvider);
    }

    public static WarrantSymbolRepository newInstance(WarrantService warrantSymbolWarrantService) {
        return new WarrantSymbolRepository(warrantSymbolWarrantService);
    }
}
