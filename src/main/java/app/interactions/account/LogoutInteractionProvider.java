package app.interactions.account;

import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Injection factory. Each get() resolves the ErrorHandler provider again and returns a new
 * LogoutInteraction.
 */
public final class LogoutInteractionProvider implements Factory<LogoutInteraction> {
  private final Provider<ErrorHandler> repositoryProvider;

  public LogoutInteractionProvider(Provider<ErrorHandler> repositoryProvider) {

    this.repositoryProvider = repositoryProvider;
  }

  public static LogoutInteractionProvider create(Provider<ErrorHandler> repositoryProvider) {
    return new LogoutInteractionProvider(repositoryProvider);
  }

  public static LogoutInteraction newInstance(ErrorHandler repository) {
    return new LogoutInteraction(repository);
  }

  @Override
  public LogoutInteraction get() {
    return newInstance(repositoryProvider.get());
  }
}
