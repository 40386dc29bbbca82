/*
 * Builds an OrderPlaceInteraction for Dagger from a single ErrorHandler provider.
 */
package app.usecase;

import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderPlaceInteractionFactory implements Factory<OrderPlaceInteraction> {
    private final Provider<ErrorHandler> provider;

    public OrderPlaceInteractionFactory(Provider<ErrorHandler> provider) {
        this.provider = provider;
    }

    public static OrderPlaceInteractionFactory create(Provider<ErrorHandler> provider) {
        return new OrderPlaceInteractionFactory(provider);
    }

    public static OrderPlaceInteraction newInstance(ErrorHandler errorHandler) {
        return new OrderPlaceInteraction(errorHandler);
    }

    @Override
    public OrderPlaceInteraction get() {
        // Each call resolves the provider and constructs a new OrderPlaceInteraction.
        return newInstance(provider.get());
    }
}
