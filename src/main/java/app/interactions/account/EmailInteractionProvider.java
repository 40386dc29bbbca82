/*
 * Supplies EmailInteraction objects through Dagger's Factory interface. Each get() call takes an
 * ErrorHandler from the Provider and builds a new interaction. This works because the class shares
 * the package of EmailInteraction's package-private constructor.
 */
package app.interactions.account;

import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EmailInteractionProvider implements Factory<EmailInteraction> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  public EmailInteractionProvider(Provider<ErrorHandler> errorHandlerProvider) {

    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static EmailInteractionProvider create(Provider<ErrorHandler> errorHandlerProvider) {
    return new EmailInteractionProvider(errorHandlerProvider);
  }

  public static EmailInteraction newInstance(ErrorHandler errorHandler) {
    return new EmailInteraction(errorHandler);
  }

  @Override
  public EmailInteraction get() {
    // The Provider is queried on every call.
    return newInstance(errorHandlerProvider.get());
  }
}
