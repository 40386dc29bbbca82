/*
 * Implements Dagger's Factory for SwapRepository. get pulls a SwapService and a HolidaysService
 * from the stored providers on each call and hands them to newInstance. create wraps the two
 * providers in a new factory, and newInstance is a public route to the repository's
 * package-private constructor. Whether the services are shared between repositories depends on the
 * providers, not on this class.
 */
package app.market.ui;

import com.belmenex.dumrul.rest.services.HolidaysService;
import com.belmenex.dumrul.rest.services.SwapService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SwapRepositoryFactory implements Factory<SwapRepository> {
    private final Provider<SwapService> swapServiceProvider;

    private final Provider<HolidaysService> holidaysServiceProvider;

    public SwapRepositoryFactory(Provider<SwapService> swapServiceProvider,
                                 Provider<HolidaysService> holidaysServiceProvider) {
        this.swapServiceProvider = swapServiceProvider;
        this.holidaysServiceProvider = holidaysServiceProvider;
    }

    @Override
    public SwapRepository get() {
        // A new SwapRepository is built on every call; nothing is cached here.
        return newInstance(swapServiceProvider.get(), holidaysServiceProvider.get());
    }

    public static SwapRepositoryFactory create(Provider<SwapService> swapServiceProvider,
                                               Provider<HolidaysService> holidaysServiceProvider) {
        return new SwapRepositoryFactory(swapServiceProvider, holidaysServiceProvider);
    }

    /**
     * Lets code outside app.market.ui build a repository from services it already holds, without
     * providers.
     */
    public static SwapRepository newInstance(SwapService swapService, HolidaysService holidaysService) {
        return new SwapRepository(swapService, holidaysService);
    }
}
