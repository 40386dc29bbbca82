/*
 * Dagger factory whose get() resolves one ErrorHandler and builds a new PlaceOrderInteractor
 * through the static provide method; create wraps the provider in a factory instance.
 */
package app.usecase;

import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaceOrderInteractorFactory implements Factory<PlaceOrderInteractor> {

    private final Provider<ErrorHandler> mapperProvider;

    public PlaceOrderInteractorFactory(Provider<ErrorHandler> mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    @Override
    public PlaceOrderInteractor get() {
        return provide(mapperProvider.get());
    }

    public static PlaceOrderInteractorFactory create(Provider<ErrorHandler> mapperProvider) {
        return new PlaceOrderInteractorFactory(mapperProvider);
    }

    public static PlaceOrderInteractor provide(ErrorHandler mapper) {
        return new PlaceOrderInteractor(mapper);
    }
}
