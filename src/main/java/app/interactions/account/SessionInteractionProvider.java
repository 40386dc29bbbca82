/*
 * Supplies SessionInteraction objects through Dagger's Factory interface. Each get() call pulls an
 * ErrorHandler from the Provider and returns a new SessionInteraction built by newInstance.
 */
package app.interactions.account;

import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionInteractionProvider implements Factory<SessionInteraction> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  public SessionInteractionProvider(Provider<ErrorHandler> errorHandlerProvider) {

    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static SessionInteractionProvider create(Provider<ErrorHandler> errorHandlerProvider) {
    return new SessionInteractionProvider(errorHandlerProvider);
  }

  public static SessionInteraction newInstance(ErrorHandler errorHandler) {
    return new SessionInteraction(errorHandler);
  }

  @Override
  public SessionInteraction get() {
    // Each call re-queries the Provider.
    return newInstance(errorHandlerProvider.get());
  }
}
