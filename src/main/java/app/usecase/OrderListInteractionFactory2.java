/*
 * Dagger Factory that builds OrderListInteraction2 from Providers of OrderListInteractor and
 * ErrorHandler.
 */
package app.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.cache.interactor.OrderListInteractor;
import h.d.d.f.b.a.error.ErrorHandler;

public final class OrderListInteractionFactory2 implements Factory<OrderListInteraction2> {
    private final Provider<OrderListInteractor> orderServiceProvider;

    private final Provider<ErrorHandler> errorMapperProvider;

    /**
     * Keeps the providers themselves rather than their values, so nothing is resolved until get()
     * is called.
     */
    public OrderListInteractionFactory2(Provider<OrderListInteractor> orderServiceProvider, Provider<ErrorHandler> errorMapperProvider) {
        this.orderServiceProvider = orderServiceProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    public static OrderListInteractionFactory2 create(Provider<OrderListInteractor> orderServiceProvider, Provider<ErrorHandler> errorMapperProvider) {
        return new OrderListInteractionFactory2(orderServiceProvider, errorMapperProvider);
    }

    /**
     * Builds directly from resolved dependencies, in the same interactor-then-handler order as the
     * constructor.
     */
    public static OrderListInteraction2 newInstance(OrderListInteractor orderListInteractor, ErrorHandler errorHandler) {
        return new OrderListInteraction2( orderListInteractor, errorHandler);
    }

    /**
     * Resolves both providers on every call, so each get() returns a new interaction.
     */
    @Override
    public OrderListInteraction2 get() {
        return newInstance(this.orderServiceProvider.get(), this.errorMapperProvider.get());
    }
}
