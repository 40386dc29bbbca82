package app.interactions.account;

import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Injection factory. Each get() resolves the ErrorHandler provider again and builds a new
 * PasswordInteraction.
 */
public final class PasswordInteractionProvider implements Factory<PasswordInteraction> {
  private final Provider<ErrorHandler> repositoryProvider;

  public PasswordInteractionProvider(Provider<ErrorHandler> repositoryProvider) {

    this.repositoryProvider = repositoryProvider;
  }

  public static PasswordInteractionProvider create(Provider<ErrorHandler> repositoryProvider) {
    return new PasswordInteractionProvider(repositoryProvider);
  }

  public static PasswordInteraction newInstance(ErrorHandler repository) {
    return new PasswordInteraction(repository);
  }

  @Override
  public PasswordInteraction get() {
    return newInstance(repositoryProvider.get());
  }
}
