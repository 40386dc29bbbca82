package app.order.bulkedit;

import app.auth.session.CompanyLoginManager;
import app.auth.session.MarketDataSubscriber;
import app.auth.session.OrderManager;
import app.format.NumberFormatter;

import i.c.e_2;
import j.a.a_2;

/**
 * orderItemProvider supplies the NumberFormatter that becomes priceFormatter, not an order item.
 */
public final class BulkOrderPresenterFactory implements e_2<BulkOrderPresenter> {
    private final a_2<OrderManager> orderServiceProvider;

    private final a_2<NumberFormatter> orderItemProvider;

    private final a_2<MarketDataSubscriber> marketDataProvider;

    private final a_2<CompanyLoginManager> companyRepositoryProvider;

    public BulkOrderPresenterFactory(a_2<OrderManager> orderServiceProvider, a_2<NumberFormatter> orderItemProvider, a_2<MarketDataSubscriber> marketDataProvider, a_2<CompanyLoginManager> companyRepositoryProvider) {
        this.orderServiceProvider = orderServiceProvider;
        this.orderItemProvider = orderItemProvider;
        this.marketDataProvider = marketDataProvider;
        this.companyRepositoryProvider = companyRepositoryProvider;
    }

    /**
     * Reads every provider again on each call and builds a new presenter each time.
     */
    @Override
    public BulkOrderPresenter get() {
        return newPresenter(orderServiceProvider.get(), orderItemProvider.get(), marketDataProvider.get(), companyRepositoryProvider.get());
    }

    public static BulkOrderPresenterFactory create(a_2<OrderManager> orderServiceProvider, a_2<NumberFormatter> orderItemProvider, a_2<MarketDataSubscriber> marketDataProvider, a_2<CompanyLoginManager> companyRepositoryProvider) {
        return new BulkOrderPresenterFactory(orderServiceProvider, orderItemProvider, marketDataProvider, companyRepositoryProvider);
    }

    /**
     * Argument order must match the BulkOrderPresenter constructor.
     */
    public static BulkOrderPresenter newPresenter(OrderManager orderService, NumberFormatter priceFormatter, MarketDataSubscriber marketDataSubscriber, CompanyLoginManager companyRepository) {
        return new BulkOrderPresenter(orderService, priceFormatter, marketDataSubscriber, companyRepository);
    }
}
