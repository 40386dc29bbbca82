/*
 * Dagger factory whose get() resolves an ErrorHandler and builds a new UserResultInteractor
 * through the static provide method; create wraps the provider in a factory instance.
 */
package app.usecase;

import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserResultInteractorFactory implements Factory<UserResultInteractor> {

    private final Provider<ErrorHandler> mapperProvider;

    public UserResultInteractorFactory(Provider<ErrorHandler> mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    @Override
    public UserResultInteractor get() {
        return provide(mapperProvider.get());
    }

    public static UserResultInteractorFactory create(Provider<ErrorHandler> mapperProvider) {
        return new UserResultInteractorFactory(mapperProvider);
    }

    /**
     * Returns a new instance on every call.
     */
    public static UserResultInteractor provide(ErrorHandler errorMapper) {
        return new UserResultInteractor(errorMapper);
    }
}
