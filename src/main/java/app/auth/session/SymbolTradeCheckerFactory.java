/*
 * Dagger factory that builds a SymbolTradeChecker from a MarketDataRequester provider and a
 * CompanyLoginManager provider, passed to the constructor in that order.
 */
package app.auth.session;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymbolTradeCheckerFactory implements Factory<SymbolTradeChecker> {
    private final Provider<MarketDataRequester> marketProvider;
    private final Provider<CompanyLoginManager> companyProvider;

    public SymbolTradeCheckerFactory(Provider<MarketDataRequester> marketProvider, Provider<CompanyLoginManager> companyProvider) {
        this.marketProvider = marketProvider;
        this.companyProvider = companyProvider;
    }

    public static SymbolTradeCheckerFactory create(Provider<MarketDataRequester> marketProvider, Provider<CompanyLoginManager> companyProvider) {
        return new SymbolTradeCheckerFactory(marketProvider, companyProvider);
    }

    public static SymbolTradeChecker newInstance(MarketDataRequester marketData, CompanyLoginManager companyManager) {
        return new SymbolTradeChecker(marketData, companyManager);
    }

    @Override 
    public SymbolTradeChecker get() {
        // Each call resolves both providers and returns a new checker; whether the two
        // dependencies are shared depends on their providers.
        return newInstance(marketProvider.get(), companyProvider.get());
    }
}
