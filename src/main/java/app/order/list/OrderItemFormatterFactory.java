/*
 * Dagger factory that builds a new OrderItemFormatter on each get call, asking each of its four
 * providers at that moment. create wraps the providers and newInstance builds from ready values.
 * get passes the providers' results in the constructor's order: requester, number formatter, date
 * formatter, logger.
 */
package app.order.list;

import app.auth.session.MarketDataRequester;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrderItemFormatterFactory implements Factory<OrderItemFormatter> {
    /**
     * Supplies the MarketDataRequester the formatter uses for fraction digits.
     */
    private final Provider<MarketDataRequester> symbolsProvider;

    private final Provider<NumberFormatter> numberFormatterProvider;

    private final Provider<LocaleFormatter> dateFormatterProvider;
    private final Provider<Logger> loggerProvider;


    public OrderItemFormatterFactory(Provider<MarketDataRequester> symbolsProvider, Provider<NumberFormatter> numberFormatterProvider, Provider<LocaleFormatter> dateFormatterProvider, Provider<Logger> loggerProvider) {
        this.symbolsProvider = symbolsProvider;
        this.numberFormatterProvider = numberFormatterProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.loggerProvider = loggerProvider;
    }

    public static OrderItemFormatterFactory create(Provider<MarketDataRequester> symbolsProvider, Provider<NumberFormatter> numberFormatterProvider, Provider<LocaleFormatter> dateFormatterProvider, Provider<Logger> loggerProvider) {
        return new OrderItemFormatterFactory(symbolsProvider, numberFormatterProvider, dateFormatterProvider, loggerProvider);
    }

    public static OrderItemFormatter newInstance(MarketDataRequester symbols, NumberFormatter numberFormatter, LocaleFormatter dateFormatter, Logger logger) {
        return new OrderItemFormatter(symbols, numberFormatter, dateFormatter, logger);
    }

    @Override
    public OrderItemFormatter get() {
        // No caching: every call returns a new formatter, and the providers are queried at call
        // time, not at construction.
        return newInstance(symbolsProvider.get(), numberFormatterProvider.get(), dateFormatterProvider.get(), loggerProvider.get());
    }
}
