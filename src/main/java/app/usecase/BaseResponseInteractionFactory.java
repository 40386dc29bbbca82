/*
 * Dagger factory for BaseResponseInteraction. create wraps an ErrorHandler provider, and each
 * get() call takes one handler from it and builds a new interaction through newInstance.
 */
package app.usecase;

import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseResponseInteractionFactory implements Factory<BaseResponseInteraction> {
    private final Provider<ErrorHandler> adapterProvider;

    public BaseResponseInteractionFactory(Provider<ErrorHandler> provider) {

        this.adapterProvider = provider;
    }

    public static BaseResponseInteractionFactory create(Provider<ErrorHandler> errorHandlerProvider) {
        return new BaseResponseInteractionFactory(errorHandlerProvider);
    }

    public static BaseResponseInteraction newInstance(ErrorHandler errorAdapter) {
        // Lets callers build the interaction directly from a handler without going through a
        // provider.
        return new BaseResponseInteraction(errorAdapter);
    }

    @Override
    public BaseResponseInteraction get() {
        return newInstance(this.adapterProvider.get());
    }
}
