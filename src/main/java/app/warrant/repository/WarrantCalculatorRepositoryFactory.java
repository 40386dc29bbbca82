/*
 * Dagger factory producing a WarrantCalculatorRepository from a WarrantService provider. create
 * wraps the provider, and get resolves it and passes the service to newInstance, which calls the
 * constructor.
 */
package app.warrant.repository;

import com.belmenex.dumrul.rest.services.WarrantService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WarrantCalculatorRepositoryFactory implements Factory<WarrantCalculatorRepository> {
    private final Provider<WarrantService> provider;

    public WarrantCalculatorRepositoryFactory(Provider<WarrantService> warrantCalculatorWarrantServiceProvider) {
        this.provider = warrantCalculatorWarrantServiceProvider;
    }

    @Override
    public WarrantCalculatorRepository get() {
        // The provider is resolved on each call, so every get builds a fresh repository around the
        // service the provider returns at that moment.
        return newInstance(provider.get());
    }

    public static WarrantCalculatorRepositoryFactory create(Provider<WarrantService> warrantCalculatorWarrantServiceProvider) {
        return new WarrantCalculatorRepositoryFactory(warrantCalculatorWarrantServiceProvider);
    }

    public static WarrantCalculatorRepository newInstance(WarrantService warrantCalculatorWarrantService) {
        return new WarrantCalculatorRepository(warrantCalculatorWarrantService);
    }
}
