/*
 * Dagger Factory that builds OrderListInteractionStub from Providers of OrderListInteractor and
 * ErrorHandler, with the same shape as OrderListInteractionFactory2.
 */
package app.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.cache.interactor.OrderListInteractor;
import h.d.d.f.b.a.error.ErrorHandler;

public final class OrderListInteractionStubFactory implements Factory<OrderListInteractionStub> {
    private final Provider<OrderListInteractor> orderServiceProvider;

    private final Provider<ErrorHandler> errorMapperProvider;

    /**
     * Keeps the providers unresolved until get() asks for instances.
     */
    public OrderListInteractionStubFactory(Provider<OrderListInteractor> orderServiceProvider, Provider<ErrorHandler> errorMapperProvider) {
        this.orderServiceProvider = orderServiceProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    public static OrderListInteractionStubFactory create(Provider<OrderListInteractor> orderServiceProvider, Provider<ErrorHandler> errorMapperProvider) {
        return new OrderListInteractionStubFactory(orderServiceProvider, errorMapperProvider);
    }

    /**
     * Builds directly from resolved dependencies, interactor first, then error handler.
     */
    public static OrderListInteractionStub newInstance(OrderListInteractor orderListInteractor, ErrorHandler errorHandler) {
        return new OrderListInteractionStub( orderListInteractor, errorHandler);
    }

    /**
     * Resolves both providers on each call and passes them to newInstance, so every get() returns
     * a new stub.
     */
    @Override
    public OrderListInteractionStub get() {
        return newInstance(this.orderServiceProvider.get(), this.errorMapperProvider.get());
    }
}
