package app.warrant.repository;

import com.belmenex.dumrul.rest.services.WarrantService;

import i.c.e_2;
import j.a.a_2;

public final class WarrantCalculatorRepositoryFactory implements e_2<WarrantCalculatorRepository> {
    private final a_2<WarrantService> provider;

    public WarrantCalculatorRepositoryFactory(a_2<WarrantService> warrantCalculatorWarrantServiceProvider) {
        this.provider = warrantCalculatorWarrantServiceProvider;
    }

    @Override
    public WarrantCalculatorRepository get() {
        return newInstance(provider.get());
    }

    public static WarrantCalculatorRepositoryFactory create(a_2<WarrantService> warrantCalculatorWarrantServiceProvider) {
        return new WarrantCalculatorRepositoryFactory(warrantCalculatorWarrantServiceProvider);
    }

    public static WarrantCalculatorRepository newInstance(WarrantService warrantCalculatorWarrantService) {
        return new WarrantCalculatorRepository(warrantCalculatorWarrantService);
    }
}
