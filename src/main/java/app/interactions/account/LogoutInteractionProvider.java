/*
 * Supplies LogoutInteraction objects through Dagger's Factory interface. Each get() call takes an
 * ErrorHandler from the Provider and builds a new interaction. This class can call the
 * package-private LogoutInteraction constructor because it lives in the same package.
 */
package app.interactions.account;

import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LogoutInteractionProvider implements Factory<LogoutInteraction> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  public LogoutInteractionProvider(Provider<ErrorHandler> errorHandlerProvider) {

    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static LogoutInteractionProvider create(Provider<ErrorHandler> errorHandlerProvider) {
    return new LogoutInteractionProvider(errorHandlerProvider);
  }

  public static LogoutInteraction newInstance(ErrorHandler errorHandler) {
    return new LogoutInteraction(errorHandler);
  }

  @Override
  public LogoutInteraction get() {
    // A fresh interaction is built on each call.
    return newInstance(errorHandlerProvider.get());
  }
}
