/*
 * Dagger factory that resolves an ErrorHandler and an OrderListPipeline on each get() call. It
 * passes them to the static provide method, which returns a new OrderListInteraction.
 */
package app.usecase;

import app.cache.interactor.OrderListPipeline;
import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListInteractionFactory implements Factory<OrderListInteraction> {

    private final Provider<ErrorHandler> mapperProvider;

    private final Provider<OrderListPipeline> clientProvider;

    public OrderListInteractionFactory(Provider<ErrorHandler> mapperProvider, Provider<OrderListPipeline> clientProvider) {
        this.mapperProvider = mapperProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public OrderListInteraction get() {
        return provide(mapperProvider.get(), clientProvider.get());
    }

    public static OrderListInteractionFactory create(Provider<ErrorHandler> mapperProvider, Provider<OrderListPipeline> clientProvider) {
        return new OrderListInteractionFactory(mapperProvider, clientProvider);
    }

    /**
     * Static, so code that already holds both dependencies can build the interaction directly.
     */
    public static OrderListInteraction provide(ErrorHandler mapper, OrderListPipeline pipeline) {
        return new OrderListInteraction(mapper, pipeline);
    }
}
