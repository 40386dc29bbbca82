package app.interactions.account;

import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Injection factory. Each get() resolves the ErrorHandler provider again and returns a new
 * NotificationInteraction.
 */
public final class NotificationInteractionProvider implements Factory<NotificationInteraction> {
  private final Provider<ErrorHandler> repositoryProvider;

  public NotificationInteractionProvider(Provider<ErrorHandler> repositoryProvider) {

    this.repositoryProvider = repositoryProvider;
  }

  public static NotificationInteractionProvider create(Provider<ErrorHandler> repositoryProvider) {
    return new NotificationInteractionProvider(repositoryProvider);
  }

  public static NotificationInteraction newInstance(ErrorHandler repository) {
    return new NotificationInteraction(repository);
  }

  @Override
  public NotificationInteraction get() {
    return newInstance(repositoryProvider.get());
  }
}
