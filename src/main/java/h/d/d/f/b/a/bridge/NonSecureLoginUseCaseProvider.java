/*
 * A Dagger Factory that makes a new NonSecureLoginUseCase on each get() from the error handler and
 * credential store Providers. create only stores the Providers, and newInstance builds the use
 * case from ready values.
 */
package h.d.d.f.b.a.bridge;

import app.auth.session.CredentialStore;
import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NonSecureLoginUseCaseProvider implements Factory<NonSecureLoginUseCase> {
  private final Provider<ErrorHandler> errorMapperProvider;

  private final Provider<CredentialStore> secureStorageProvider;

  public NonSecureLoginUseCaseProvider(Provider<ErrorHandler> errorMapperProvider,
      Provider<CredentialStore> secureStorageProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.secureStorageProvider = secureStorageProvider;
  }

  public static NonSecureLoginUseCaseProvider create(Provider<ErrorHandler> errorMapperProvider,
      Provider<CredentialStore> secureStorageProvider) {
    return new NonSecureLoginUseCaseProvider(errorMapperProvider, secureStorageProvider);
  }

  public static NonSecureLoginUseCase newInstance(ErrorHandler errorMapper,
      CredentialStore secureStorage) {
    return new NonSecureLoginUseCase(errorMapper, secureStorage);
  }

  /**
   * Both Providers are resolved on every call, and no instance is reused.
   */
  @Override
  public NonSecureLoginUseCase get() {
    return newInstance(errorMapperProvider.get(), secureStorageProvider.get());
  }
}
