/*
 * A Dagger Factory that builds a new ExCodeVerifyUseCase on every get(), resolving the error
 * handler, credential store and company login manager from their Providers at that moment. create
 * only stores the three Providers, and newInstance builds the use case directly from ready values
 * in the constructor's argument order.
 */
package h.d.d.f.b.a.bridge;

import app.auth.session.CompanyLoginManager;
import app.auth.session.CredentialStore;
import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExCodeVerifyUseCaseProvider implements Factory<ExCodeVerifyUseCase> {
  private final Provider<ErrorHandler> errorMapperProvider;

  private final Provider<CredentialStore> secureStorageProvider;

  private final Provider<CompanyLoginManager> companyRepositoryProvider;

  public ExCodeVerifyUseCaseProvider(Provider<ErrorHandler> errorMapperProvider,
      Provider<CredentialStore> secureStorageProvider,
      Provider<CompanyLoginManager> companyRepositoryProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.secureStorageProvider = secureStorageProvider;
    this.companyRepositoryProvider = companyRepositoryProvider;
  }

  /**
   * Nothing is resolved here. The Providers are first asked for values when get() runs.
   */
  public static ExCodeVerifyUseCaseProvider create(Provider<ErrorHandler> errorMapperProvider,
      Provider<CredentialStore> secureStorageProvider,
      Provider<CompanyLoginManager> companyRepositoryProvider) {
    return new ExCodeVerifyUseCaseProvider(errorMapperProvider, secureStorageProvider, companyRepositoryProvider);
  }

  public static ExCodeVerifyUseCase newInstance(ErrorHandler errorMapper,
      CredentialStore secureStorage, CompanyLoginManager companyRepository) {
    return new ExCodeVerifyUseCase(errorMapper, secureStorage, companyRepository);
  }

  /**
   * Results are not cached. Each call returns a separate use case, so a request value set on one
   * instance is not visible to another.
   */
  @Override
  public ExCodeVerifyUseCase get() {
    return newInstance(errorMapperProvider.get(), secureStorageProvider.get(), companyRepositoryProvider.get());
  }
}
