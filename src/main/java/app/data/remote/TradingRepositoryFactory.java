/*
 * Dagger-style factory for TradingRepositoryImpl. get() reads the client identity, market-data
 * requester and number formatter from their providers and passes them to newInstance, which
 * creates a new repository on every call.
 */
package app.data.remote;

import app.auth.session.MarketDataRequester;
import app.format.NumberFormatter;
import app.nav.ClientIdentity;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TradingRepositoryFactory implements Factory<TradingRepositoryImpl> {

    private final Provider<ClientIdentity> bridgeProvider;
    private final Provider<MarketDataRequester> symbolRepositoryProvider;
    private final Provider<NumberFormatter> numberFormatterProvider;

    /**
     * Parameter names follow the fields, not the types: bridgeProvider supplies a ClientIdentity
     * and symbolRepositoryProvider a MarketDataRequester.
     */
    public TradingRepositoryFactory(
            Provider<ClientIdentity> bridgeProvider,
            Provider<MarketDataRequester> symbolRepositoryProvider,
            Provider<NumberFormatter> numberFormatterProvider) {
        this.bridgeProvider = bridgeProvider;
        this.symbolRepositoryProvider = symbolRepositoryProvider;
        this.numberFormatterProvider = numberFormatterProvider;
    }

    public static TradingRepositoryFactory create(
            Provider<ClientIdentity> bridge,
            Provider<MarketDataRequester> symbolRepository,
            Provider<NumberFormatter> numberFormatter) {
        return new TradingRepositoryFactory(bridge, symbolRepository, numberFormatter);
    }

    public static TradingRepositoryImpl newInstance(
            ClientIdentity bridge,
            MarketDataRequester symbolRepository,
            NumberFormatter numberFormatter) {
        return new TradingRepositoryImpl(bridge, symbolRepository, numberFormatter);
    }

    @Override
    public TradingRepositoryImpl get() {
        // Argument order matches TradingRepositoryImpl's constructor, whose first parameter is the
        // identity, not the requester.
        return newInstance(bridgeProvider.get(), symbolRepositoryProvider.get(), numberFormatterProvider.get());
    }
}
