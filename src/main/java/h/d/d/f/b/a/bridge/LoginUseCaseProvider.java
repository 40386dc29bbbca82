/*
 * A Dagger Factory that builds a new LoginUseCase on every get() from seven Providers. All seven
 * are resolved at that moment, and each instance creates its own TotpGenerator in its constructor.
 * create, the constructor and newInstance all take their arguments in the order of LoginUseCase's
 * constructor: error handler, credential store, bridge login use case, company login manager,
 * login data property, approval manager and customer user name property. Swapping two parameters
 * of the same type would not fail to compile in most positions, because nearly all types differ,
 * but the order must still match.
 */
package h.d.d.f.b.a.bridge;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CustomerUserNameProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.MarketLoginDataProperty;

import app.auth.session.CompanyLoginManager;
import app.auth.session.CredentialStore;
import app.auth.session.LoginManager2;
import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginUseCaseProvider implements Factory<LoginUseCase> {
  private final Provider<ErrorHandler> errorMapperProvider;

  private final Provider<CredentialStore> secureStorageProvider;

  /**
   * Resolved once per get(). The resulting LoginUseCase writes its Params into whatever instance
   * this Provider returns.
   */
  private final Provider<BridgeLoginUseCase> bridgeLoginUseCaseProvider;

  private final Provider<CompanyLoginManager> companyRepositoryProvider;

  private final Provider<MarketLoginDataProperty> loginDataPropertyProvider;

  /**
   * Supplies the manager that receives the merged login data and the approval flag at the end of
   * each login.
   */
  private final Provider<LoginManager2> approvalManagerProvider;

  private final Provider<CustomerUserNameProperty> customerUserNamePropertyProvider;

  public LoginUseCaseProvider(Provider<ErrorHandler> errorMapperProvider,
      Provider<CredentialStore> secureStorageProvider,
      Provider<BridgeLoginUseCase> bridgeLoginUseCaseProvider,
      Provider<CompanyLoginManager> companyRepositoryProvider,
      Provider<MarketLoginDataProperty> loginDataPropertyProvider,
      Provider<LoginManager2> approvalManagerProvider,
      Provider<CustomerUserNameProperty> customerUserNamePropertyProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.secureStorageProvider = secureStorageProvider;
    this.bridgeLoginUseCaseProvider = bridgeLoginUseCaseProvider;
    this.companyRepositoryProvider = companyRepositoryProvider;
    this.loginDataPropertyProvider = loginDataPropertyProvider;
    this.approvalManagerProvider = approvalManagerProvider;
    this.customerUserNamePropertyProvider = customerUserNamePropertyProvider;
  }

  /**
   * Only stores the Providers. Nothing is resolved until get() is called.
   */
  public static LoginUseCaseProvider create(Provider<ErrorHandler> errorMapperProvider,
      Provider<CredentialStore> secureStorageProvider,
      Provider<BridgeLoginUseCase> bridgeLoginUseCaseProvider,
      Provider<CompanyLoginManager> companyRepositoryProvider,
      Provider<MarketLoginDataProperty> loginDataPropertyProvider,
      Provider<LoginManager2> approvalManagerProvider,
      Provider<CustomerUserNameProperty> customerUserNamePropertyProvider) {
    return new LoginUseCaseProvider(errorMapperProvider, secureStorageProvider, bridgeLoginUseCaseProvider, companyRepositoryProvider, loginDataPropertyProvider, approvalManagerProvider, customerUserNamePropertyProvider);
  }

  /**
   * Builds the use case from values already in hand, bypassing the Providers.
   */
  public static LoginUseCase newInstance(ErrorHandler errorMapper,
      CredentialStore secureStorage, BridgeLoginUseCase bridgeLoginUseCase,
      CompanyLoginManager companyRepository, MarketLoginDataProperty loginDataProperty,
      LoginManager2 approvalManager, CustomerUserNameProperty customerUserNameProperty) {
    return new LoginUseCase(errorMapper, secureStorage, bridgeLoginUseCase, companyRepository, loginDataProperty, approvalManager, customerUserNameProperty);
  }

  /**
   * The Providers are called left to right in argument order, and the result is not cached, so
   * every call yields a separate instance.
   */
  @Override
  public LoginUseCase get() {
    return newInstance(errorMapperProvider.get(), secureStorageProvider.get(), bridgeLoginUseCaseProvider.get(), companyRepositoryProvider.get(), loginDataPropertyProvider.get(), approvalManagerProvider.get(), customerUserNamePropertyProvider.get());
  }
}
