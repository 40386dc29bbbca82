package app.market.ui;

import com.belmenex.dumrul.rest.services.HolidaysService;
import com.belmenex.dumrul.rest.services.SwapService;

import i.c.e_2;
import j.a.a_2;

/**
 * Builds SwapRepository from two providers. create only stores them, and nothing is fetched until
 * get().
 */
public final class SwapRepositoryFactory implements e_2<SwapRepository> {
    private final a_2<SwapService> swapServiceProvider;

    private final a_2<HolidaysService> holidaysServiceProvider;

    public SwapRepositoryFactory(a_2<SwapService> swapServiceProvider,
                                 a_2<HolidaysService> holidaysServiceProvider) {
        this.swapServiceProvider = swapServiceProvider;
        this.holidaysServiceProvider = holidaysServiceProvider;
    }

    /**
     * Every call queries both providers again and returns a new repository; nothing is cached
     * here.
     */
    @Override
    public SwapRepository get() {
        return newInstance(swapServiceProvider.get(), holidaysServiceProvider.get());
    }

    public static SwapRepositoryFactory create(a_2<SwapService> swapServiceProvider,
                                               a_2<HolidaysService> holidaysServiceProvider) {
        return new SwapRepositoryFactory(swapServiceProvider, holidaysServiceProvider);
    }

    /**
     * Public route to the package-private SwapRepository constructor.
     */
    public static SwapRepository newInstance(SwapService swapService, HolidaysService holidaysService) {
        return new SwapRepository(swapService, holidaysService);
    }
}
