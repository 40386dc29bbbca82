package app.interactions.account;

import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Injection factory. Each get() resolves the ErrorHandler provider again and returns a new
 * EmailInteraction.
 */
public final class EmailInteractionProvider implements Factory<EmailInteraction> {
  private final Provider<ErrorHandler> repositoryProvider;

  public EmailInteractionProvider(Provider<ErrorHandler> repositoryProvider) {

    this.repositoryProvider = repositoryProvider;
  }

  public static EmailInteractionProvider create(Provider<ErrorHandler> repositoryProvider) {
    return new EmailInteractionProvider(repositoryProvider);
  }

  public static EmailInteraction newInstance(ErrorHandler repository) {
    return new EmailInteraction(repository);
  }

  @Override
  public EmailInteraction get() {
    return newInstance(repositoryProvider.get());
  }
}
