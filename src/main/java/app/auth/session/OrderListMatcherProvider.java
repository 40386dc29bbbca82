/*
 * Dagger factory that builds a new OrderListMatcher around the MarketDataRequester taken from its
 * provider on every get() call; create returns a new factory, and newInstance builds a matcher
 * from a ready requester.
 */
package app.auth.session;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListMatcherProvider implements Factory<OrderListMatcher> {
    private final Provider<MarketDataRequester> orderDataProvider;

    public OrderListMatcherProvider(Provider<MarketDataRequester> orderDataProvider) {
        this.orderDataProvider = orderDataProvider;
    }

    public static OrderListMatcherProvider create(Provider<MarketDataRequester> orderDataProvider) {
        return new OrderListMatcherProvider(orderDataProvider);
    }

    public static OrderListMatcher newInstance(MarketDataRequester orderDataSource) {
        return new OrderListMatcher(orderDataSource);
    }

    @Override
    public OrderListMatcher get() {
        return newInstance(orderDataProvider.get());
    }
}
