/*
 * Dagger factory that builds AccountStatementInteraction instances. get() takes an ErrorHandler
 * from its provider and passes it through newInstance, so each call returns a new interaction.
 */
package app.usecase;

import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountStatementInteractionFactory implements Factory<AccountStatementInteraction> {
    private final Provider<ErrorHandler> errorHandlerProvider;

    public AccountStatementInteractionFactory(Provider<ErrorHandler> provider) {

        this.errorHandlerProvider = provider;
    }

    public static AccountStatementInteractionFactory create(Provider<ErrorHandler> errorHandlerProvider) {
        return new AccountStatementInteractionFactory(errorHandlerProvider);
    }

    public static AccountStatementInteraction newInstance(ErrorHandler errorAdapter) {
        return new AccountStatementInteraction(errorAdapter);
    }

    @Override
    public AccountStatementInteraction get() {
        // The provider is queried on every call, so the new instance gets whatever handler the
        // provider supplies at that moment.
        return newInstance(this.errorHandlerProvider.get());
    }
}
