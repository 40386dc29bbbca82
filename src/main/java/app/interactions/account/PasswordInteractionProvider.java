/*
 * Supplies PasswordInteraction objects through Dagger's Factory interface. Each get() call takes
 * an ErrorHandler from the Provider and builds a new interaction with the package-private
 * constructor. That constructor is reachable here because both classes share a package.
 */
package app.interactions.account;

import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PasswordInteractionProvider implements Factory<PasswordInteraction> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  public PasswordInteractionProvider(Provider<ErrorHandler> errorHandlerProvider) {

    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static PasswordInteractionProvider create(Provider<ErrorHandler> errorHandlerProvider) {
    return new PasswordInteractionProvider(errorHandlerProvider);
  }

  public static PasswordInteraction newInstance(ErrorHandler errorHandler) {
    return new PasswordInteraction(errorHandler);
  }

  @Override
  public PasswordInteraction get() {
    // A new interaction is built on every call.
    return newInstance(errorHandlerProvider.get());
  }
}
