/*
 * A Dagger Factory that makes a new PreRegisterUseCase on each get() from the error handler,
 * credential store and company login manager Providers. create only stores the Providers, and
 * newInstance builds the use case from ready values in the constructor's argument order.
 */
package h.d.d.f.b.a.bridge;

import app.auth.session.CompanyLoginManager;
import app.auth.session.CredentialStore;
import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreRegisterUseCaseProvider implements Factory<PreRegisterUseCase> {
  private final Provider<ErrorHandler> errorMapperProvider;

  private final Provider<CredentialStore> secureStorageProvider;

  private final Provider<CompanyLoginManager> companyRepositoryProvider;

  public PreRegisterUseCaseProvider(Provider<ErrorHandler> errorMapperProvider,
      Provider<CredentialStore> secureStorageProvider,
      Provider<CompanyLoginManager> companyRepositoryProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.secureStorageProvider = secureStorageProvider;
    this.companyRepositoryProvider = companyRepositoryProvider;
  }

  /**
   * Nothing is resolved here. The Providers are first asked for values when get() runs.
   */
  public static PreRegisterUseCaseProvider create(Provider<ErrorHandler> errorMapperProvider,
      Provider<CredentialStore> secureStorageProvider,
      Provider<CompanyLoginManager> companyRepositoryProvider) {
    return new PreRegisterUseCaseProvider(errorMapperProvider, secureStorageProvider, companyRepositoryProvider);
  }

  public static PreRegisterUseCase newInstance(ErrorHandler errorMapper,
      CredentialStore secureStorage, CompanyLoginManager companyRepository) {
    return new PreRegisterUseCase(errorMapper, secureStorage, companyRepository);
  }

  /**
   * All three Providers are resolved on every call, and each call returns a separate use case with
   * its own cell value.
   */
  @Override
  public PreRegisterUseCase get() {
    return newInstance(errorMapperProvider.get(), secureStorageProvider.get(), companyRepositoryProvider.get());
  }
}
