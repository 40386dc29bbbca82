package app.warrant.repository;

import com.belmenex.dumrul.rest.services.WarrantService;

import i.c.e_2;
import j.a.a_2;

public final class WarrantSymbolRepositoryFactory implements e_2<WarrantSymbolRepository> {
    private final a_2<WarrantService> provider;

    public WarrantSymbolRepositoryFactory(a_2<WarrantService> warrantSymbolWarrantServiceProvider) {
        this.provider = warrantSymbolWarrantServiceProvider;
    }

    @Override
    public WarrantSymbolRepository get() {
        // Each call builds a new repository, and none is cached here.
        return newInstance(provider.get());
    }

    public static WarrantSymbolRepositoryFactory create(a_2<WarrantService> warrantSymbolWarrantServiceProvider) {
        return new WarrantSymbolRepositoryFactory(warrantSymbolWarrantServiceProvider);
    }

    /**
     * Builds a repository straight from a service, without going through the provider.
     */
    public static WarrantSymbolRepository newInstance(WarrantService warrantSymbolWarrantService) {
        return new WarrantSymbolRepository(warrantSymbolWarrantService);
    }
}
