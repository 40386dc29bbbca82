/*
 * Supplies NotificationInteraction objects through Dagger's Factory interface. Each get() call
 * pulls an ErrorHandler from the Provider and constructs a new interaction through newInstance.
 * Being in the same package is what lets it use the package-private constructor.
 */
package app.interactions.account;

import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationInteractionProvider implements Factory<NotificationInteraction> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  public NotificationInteractionProvider(Provider<ErrorHandler> errorHandlerProvider) {

    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static NotificationInteractionProvider create(Provider<ErrorHandler> errorHandlerProvider) {
    return new NotificationInteractionProvider(errorHandlerProvider);
  }

  public static NotificationInteraction newInstance(ErrorHandler errorHandler) {
    return new NotificationInteraction(errorHandler);
  }

  @Override
  public NotificationInteraction get() {
    // The Provider is re-queried on every call.
    return newInstance(errorHandlerProvider.get());
  }
}
