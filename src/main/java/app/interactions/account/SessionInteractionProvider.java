package app.interactions.account;

import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Injection factory. Each get() resolves the ErrorHandler provider again and returns a new
 * SessionInteraction.
 */
public final class SessionInteractionProvider implements Factory<SessionInteraction> {
  private final Provider<ErrorHandler> repositoryProvider;

  public SessionInteractionProvider(Provider<ErrorHandler> repositoryProvider) {

    this.repositoryProvider = repositoryProvider;
  }

  public static SessionInteractionProvider create(Provider<ErrorHandler> repositoryProvider) {
    return new SessionInteractionProvider(repositoryProvider);
  }

  public static SessionInteraction newInstance(ErrorHandler repository) {
    return new SessionInteraction(repository);
  }

  @Override
  public SessionInteraction get() {
    return newInstance(repositoryProvider.get());
  }
}
