/*
 * Dagger Factory that builds an AccountDescriptionInteraction from a Provider of ErrorHandler.
 */
package app.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import h.d.d.f.b.a.error.ErrorHandler;

public final class AccountDescriptionInteractionFactory implements Factory<AccountDescriptionInteraction> {
    private final Provider<ErrorHandler> errorMapperProvider;

    public AccountDescriptionInteractionFactory(Provider<ErrorHandler> errorMapperProvider) {
        this.errorMapperProvider = errorMapperProvider;
    }

    public static AccountDescriptionInteractionFactory create(Provider<ErrorHandler> errorMapperProvider) {
        return new AccountDescriptionInteractionFactory(errorMapperProvider);
    }

    /**
     * Builds an instance directly from an ErrorHandler the caller already has, without the
     * provider.
     */
    public static AccountDescriptionInteraction newInstance(ErrorHandler errorMapper) {
        return new AccountDescriptionInteraction(errorMapper);
    }

    /**
     * Asks the provider for an ErrorHandler on every call, so each get() returns a new
     * interaction.
     */
    @Override
    public AccountDescriptionInteraction get() {
        return newInstance(this.errorMapperProvider.get());
    }
}
