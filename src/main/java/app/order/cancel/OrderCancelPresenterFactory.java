/*
 * Dagger-style factory: each get() pulls an OrderManager from the provider and builds a new
 * OrderCancelPresenterImpl, so no presenter is shared. The static methods let callers create the
 * factory or a presenter directly.
 */
package app.order.cancel;

import app.auth.session.OrderManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrderCancelPresenterFactory implements Factory<OrderCancelPresenterImpl> {
    private final Provider<OrderManager> provider;

    public OrderCancelPresenterFactory(Provider<OrderManager> provider) {
        this.provider = provider;
    }

    @Override
    public OrderCancelPresenterImpl get() {
        return createPresenter(provider.get());
    }

    public static OrderCancelPresenterFactory create(Provider<OrderManager> provider) {
        return new OrderCancelPresenterFactory(provider);
    }

    public static OrderCancelPresenterImpl createPresenter(OrderManager orderRepository) {
        return new OrderCancelPresenterImpl(orderRepository);
    }
}
