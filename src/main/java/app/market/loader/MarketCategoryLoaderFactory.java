/*
 * Dagger-style factory that builds a MarketCategoryLoader from a SymbolService provider. get()
 * asks the provider again on each call and returns a new loader, while newInstance builds one
 * directly from a given service.
 */
package app.market.loader;

import com.belmenex.dumrul.rest.services.SymbolService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketCategoryLoaderFactory implements Factory<MarketCategoryLoader> {
    private final Provider<SymbolService> $symbolService;

    public MarketCategoryLoaderFactory(Provider<SymbolService> symbolService) {
        $symbolService = symbolService;
    }

    @Override
    public MarketCategoryLoader get() {
        return newInstance($symbolService.get());
    }

    public static MarketCategoryLoaderFactory create(Provider<SymbolService> symbolService) {
        return new MarketCategoryLoaderFactory(symbolService);
    }

    public static MarketCategoryLoader newInstance(SymbolService symbolService) {
        return new MarketCategoryLoader(symbolService);
    }
}
