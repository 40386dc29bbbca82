/*
 * Dagger factory that builds a BulkOrderPresenter from four providers. get reads every provider on
 * each call and passes the values to newPresenter, so each call yields a new presenter. create
 * wraps the providers, and newPresenter builds a presenter directly without them. The provider
 * named orderItemProvider supplies the NumberFormatter that the presenter uses for prices.
 */
package app.order.bulkedit;

import app.auth.session.CompanyLoginManager;
import app.auth.session.MarketDataSubscriber;
import app.auth.session.OrderManager;
import app.format.NumberFormatter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BulkOrderPresenterFactory implements Factory<BulkOrderPresenter> {
    private final Provider<OrderManager> orderServiceProvider;

    private final Provider<NumberFormatter> orderItemProvider;

    private final Provider<MarketDataSubscriber> marketDataProvider;

    private final Provider<CompanyLoginManager> companyRepositoryProvider;

    public BulkOrderPresenterFactory(Provider<OrderManager> orderServiceProvider, Provider<NumberFormatter> orderItemProvider, Provider<MarketDataSubscriber> marketDataProvider, Provider<CompanyLoginManager> companyRepositoryProvider) {
        this.orderServiceProvider = orderServiceProvider;
        this.orderItemProvider = orderItemProvider;
        this.marketDataProvider = marketDataProvider;
        this.companyRepositoryProvider = companyRepositoryProvider;
    }

    @Override
    public BulkOrderPresenter get() {
        // The argument order must match the presenter constructor: order manager, formatter,
        // market data subscriber, company login manager.
        return newPresenter(orderServiceProvider.get(), orderItemProvider.get(), marketDataProvider.get(), companyRepositoryProvider.get());
    }

    public static BulkOrderPresenterFactory create(Provider<OrderManager> orderServiceProvider, Provider<NumberFormatter> orderItemProvider, Provider<MarketDataSubscriber> marketDataProvider, Provider<CompanyLoginManager> companyRepositoryProvider) {
        return new BulkOrderPresenterFactory(orderServiceProvider, orderItemProvider, marketDataProvider, companyRepositoryProvider);
    }

    public static BulkOrderPresenter newPresenter(OrderManager orderService, NumberFormatter priceFormatter, MarketDataSubscriber marketDataSubscriber, CompanyLoginManager companyRepository) {
        return new BulkOrderPresenter(orderService, priceFormatter, marketDataSubscriber, companyRepository);
    }
}
