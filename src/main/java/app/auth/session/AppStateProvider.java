/*
 * Builds LoginManager objects for a Dagger graph. It holds one javax.inject Provider for each
 * LoginManager constructor argument, 32 in all. Each get() call takes a value from every provider
 * and passes the values, in a fixed order, to newInstance, which calls the LoginManager
 * constructor. create() is the static way to wrap a set of providers, and newInstance can be
 * called directly when the dependencies already exist. Apart from the final provider references
 * the class keeps no state, so one instance can serve any number of get() calls.
 * LoginStateProvider in this package is a Factory for the CredentialStore type that one of these
 * providers supplies.
 */
package app.auth.session;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.EverLoggedInProperty;
import com.belmenex.dumrul.DumrulManager;

import app.nav.ClientIdentity;
import app.logging.Logger;
import app.storage.InMemoryCache;
import app.storage.StorageLocations;
import app.usecase.AccountDescriptionInteraction;
import app.usecase.BaseResponseInteraction;
import app.usecase.BridgeLoginInteraction;
import app.usecase.BridgeLoginInteractor;
import app.usecase.CountryOrCityInteraction;
import app.usecase.CountryOrCityListInteraction;
import app.usecase.LoginInteraction;
import app.usecase.LoginInteraction2;
import app.usecase.ManagerBootstrapInteraction;
import app.usecase.ServiceUrlLoginInteraction;
import app.usecase.StringBaseResponseInteraction;
import app.usecase.TradingAccessInteraction;
import app.usecase.UserConfigUseCase;
import app.usecase.UserResultInteractor;
import h.d.d.f.b.a.bridge.BridgeConfigUseCase;
import h.d.d.f.b.a.bridge.BridgeRequestUseCase;
import h.d.d.f.b.a.bridge.ExCodeVerifyUseCase;
import h.d.d.f.b.a.bridge.LoginUseCase;
import h.d.d.f.b.a.bridge.NonSecureLoginUseCase;
import h.d.d.f.b.a.bridge.PreRegisterUseCase;
import h.d.d.f.b.a.bridge.UserInfoUseCase;
import h.d.d.f.b.a.errorwrap.ErrorAwareUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStateProvider implements Factory<LoginManager> {
  /**
   * The field names here do not describe what each field holds, so go by the generic type. This
   * one supplies a ServiceUrlLoginInteraction, the first LoginManager constructor argument.
   */
  private final Provider<ServiceUrlLoginInteraction> stateProvider;

  private final Provider<BridgeLoginInteraction> configProvider;

  /**
   * Supplies the UserConfigUseCase, the third argument. LoginManager2 and SessionLoginManager use
   * this same use case type, calling setValue and then execute, to sync the user config.
   */
  private final Provider<UserConfigUseCase> sessionProvider;

  private final Provider<TradingAccessInteraction> cacheProvider;

  private final Provider<BridgeLoginInteractor> settingsProvider;

  private final Provider<ManagerBootstrapInteraction> userProvider;

  private final Provider<LoginInteraction> marketProvider;

  /**
   * Supplies the ConfigManager, the eighth argument. LoginManager2, SessionLoginManager and
   * WatchlistRepository read expiry stamps and AppConfig from this same type.
   */
  private final Provider<ConfigManager> sessionStoreProvider;

  private final Provider<LoginInteraction2> portfolioProvider;

  private final Provider<UserResultInteractor> orderProvider;

  private final Provider<BaseResponseInteraction> quoteProvider;

  private final Provider<StringBaseResponseInteraction> alertProvider;

  private final Provider<CountryOrCityListInteraction> watchlistProvider;

  private final Provider<CountryOrCityInteraction> notificationProvider;

  private final Provider<ClientIdentity> networkProvider;

  private final Provider<AccountDescriptionInteraction> streamProvider;

  private final Provider<PortfolioTimeoutManager> tradeProvider;

  /**
   * Supplies the CompanyLoginManager, the 18th argument. LoginStateProvider also takes a
   * CompanyLoginManager provider, under the same field name, when it builds a CredentialStore.
   */
  private final Provider<CompanyLoginManager> storageProvider;

  private final Provider<EverLoggedInProperty> everLoggedInProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ErrorAwareUseCase> preferenceProvider;

  /**
   * Supplies the DumrulManager, the 22nd argument. LoginManager2 and SessionLoginManager use this
   * same manager type for the Disco, Topach and without-Disco inits.
   */
  private final Provider<DumrulManager> dumrulProvider;

  private final Provider<PreRegisterUseCase> hostProvider;

  private final Provider<NonSecureLoginUseCase> sessionIdProvider;

  private final Provider<LoginUseCase> tokenProvider;

  private final Provider<BridgeRequestUseCase> accountStoreProvider;

  private final Provider<ExCodeVerifyUseCase> clientProvider;

  private final Provider<UserInfoUseCase> clientRegistryProvider;

  /**
   * Supplies the CredentialStore, the 29th argument. LoginStateProvider builds objects of this
   * same type from five property and manager providers.
   */
  private final Provider<CredentialStore> loginStateProvider;

  private final Provider<BridgeConfigUseCase> ticketProvider;

  /**
   * The last two providers supply the InMemoryCache and the StorageLocations, which become
   * LoginManager's final two constructor arguments.
   */
  private final Provider<InMemoryCache> eventProvider;

  private final Provider<StorageLocations> eventBusProvider;

  /**
   * Stores each provider without calling it, so no dependency is created until get() runs. The
   * parameter order must match the field order, because get() forwards the values by position. A
   * null provider is not checked here; it only fails with a NullPointerException when get() calls
   * it.
   */
  public AppStateProvider(Provider<ServiceUrlLoginInteraction> stateProvider,
      Provider<BridgeLoginInteraction> configProvider,
      Provider<UserConfigUseCase> sessionProvider,
      Provider<TradingAccessInteraction> cacheProvider,
      Provider<BridgeLoginInteractor> settingsProvider,
      Provider<ManagerBootstrapInteraction> userProvider,
      Provider<LoginInteraction> marketProvider,
      Provider<ConfigManager> sessionStoreProvider,
      Provider<LoginInteraction2> portfolioProvider, Provider<UserResultInteractor> orderProvider,
      Provider<BaseResponseInteraction> quoteProvider,
      Provider<StringBaseResponseInteraction> alertProvider,
      Provider<CountryOrCityListInteraction> watchlistProvider,
      Provider<CountryOrCityInteraction> notificationProvider,
      Provider<ClientIdentity> networkProvider,
      Provider<AccountDescriptionInteraction> streamProvider,
      Provider<PortfolioTimeoutManager> tradeProvider,
      Provider<CompanyLoginManager> storageProvider,
      Provider<EverLoggedInProperty> everLoggedInProvider, Provider<Logger> loggerProvider,
      Provider<ErrorAwareUseCase> preferenceProvider, Provider<DumrulManager> dumrulProvider,
      Provider<PreRegisterUseCase> hostProvider,
      Provider<NonSecureLoginUseCase> sessionIdProvider, Provider<LoginUseCase> tokenProvider,
      Provider<BridgeRequestUseCase> accountStoreProvider,
      Provider<ExCodeVerifyUseCase> clientProvider,
      Provider<UserInfoUseCase> clientRegistryProvider,
      Provider<CredentialStore> loginStateProvider,
      Provider<BridgeConfigUseCase> ticketProvider, Provider<InMemoryCache> eventProvider,
      Provider<StorageLocations> eventBusProvider) {
    this.stateProvider = stateProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
    this.userProvider = userProvider;
    this.marketProvider = marketProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.portfolioProvider = portfolioProvider;
    this.orderProvider = orderProvider;
    this.quoteProvider = quoteProvider;
    this.alertProvider = alertProvider;
    this.watchlistProvider = watchlistProvider;
    this.notificationProvider = notificationProvider;
    this.networkProvider = networkProvider;
    this.streamProvider = streamProvider;
    this.tradeProvider = tradeProvider;
    this.storageProvider = storageProvider;
    this.everLoggedInProvider = everLoggedInProvider;
    this.loggerProvider = loggerProvider;
    this.preferenceProvider = preferenceProvider;
    this.dumrulProvider = dumrulProvider;
    this.hostProvider = hostProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.tokenProvider = tokenProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.clientProvider = clientProvider;
    this.clientRegistryProvider = clientRegistryProvider;
    this.loginStateProvider = loginStateProvider;
    this.ticketProvider = ticketProvider;
    this.eventProvider = eventProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public LoginManager get() {
    // Java evaluates arguments left to right, so the providers are called in field order. If any
    // get() throws, the later providers are never called and no LoginManager is built. Each call
    // builds a new LoginManager, but whether its dependencies are shared between calls depends on
    // how each provider is scoped.
    return newInstance(stateProvider.get(), configProvider.get(), sessionProvider.get(), cacheProvider.get(), settingsProvider.get(), userProvider.get(), marketProvider.get(), sessionStoreProvider.get(), portfolioProvider.get(), orderProvider.get(), quoteProvider.get(), alertProvider.get(), watchlistProvider.get(), notificationProvider.get(), networkProvider.get(), streamProvider.get(), tradeProvider.get(), storageProvider.get(), everLoggedInProvider.get(), loggerProvider.get(), preferenceProvider.get(), dumrulProvider.get(), hostProvider.get(), sessionIdProvider.get(), tokenProvider.get(), accountStoreProvider.get(), clientProvider.get(), clientRegistryProvider.get(), loginStateProvider.get(), ticketProvider.get(), eventProvider.get(), eventBusProvider.get());
  }

  /**
   * Only wraps the 32 providers in a new factory. It calls none of them, so building the factory
   * creates no dependencies.
   */
  public static AppStateProvider create(Provider<ServiceUrlLoginInteraction> stateProvider,
      Provider<BridgeLoginInteraction> configProvider,
      Provider<UserConfigUseCase> sessionProvider,
      Provider<TradingAccessInteraction> cacheProvider,
      Provider<BridgeLoginInteractor> settingsProvider,
      Provider<ManagerBootstrapInteraction> userProvider,
      Provider<LoginInteraction> marketProvider,
      Provider<ConfigManager> sessionStoreProvider,
      Provider<LoginInteraction2> portfolioProvider, Provider<UserResultInteractor> orderProvider,
      Provider<BaseResponseInteraction> quoteProvider,
      Provider<StringBaseResponseInteraction> alertProvider,
      Provider<CountryOrCityListInteraction> watchlistProvider,
      Provider<CountryOrCityInteraction> notificationProvider,
      Provider<ClientIdentity> networkProvider,
      Provider<AccountDescriptionInteraction> streamProvider,
      Provider<PortfolioTimeoutManager> tradeProvider,
      Provider<CompanyLoginManager> storageProvider,
      Provider<EverLoggedInProperty> everLoggedInProvider, Provider<Logger> loggerProvider,
      Provider<ErrorAwareUseCase> preferenceProvider, Provider<DumrulManager> dumrulProvider,
      Provider<PreRegisterUseCase> hostProvider,
      Provider<NonSecureLoginUseCase> sessionIdProvider, Provider<LoginUseCase> tokenProvider,
      Provider<BridgeRequestUseCase> accountStoreProvider,
      Provider<ExCodeVerifyUseCase> clientProvider,
      Provider<UserInfoUseCase> clientRegistryProvider,
      Provider<CredentialStore> loginStateProvider,
      Provider<BridgeConfigUseCase> ticketProvider, Provider<InMemoryCache> eventProvider,
      Provider<StorageLocations> eventBusProvider) {
    return new AppStateProvider(stateProvider, configProvider, sessionProvider, cacheProvider, settingsProvider, userProvider, marketProvider, sessionStoreProvider, portfolioProvider, orderProvider, quoteProvider, alertProvider, watchlistProvider, notificationProvider, networkProvider, streamProvider, tradeProvider, storageProvider, everLoggedInProvider, loggerProvider, preferenceProvider, dumrulProvider, hostProvider, sessionIdProvider, tokenProvider, accountStoreProvider, clientProvider, clientRegistryProvider, loginStateProvider, ticketProvider, eventProvider, eventBusProvider);
  }

  /**
   * Builds a LoginManager from dependencies that already exist, without using the providers. The
   * arguments reach the LoginManager constructor in exactly the order listed. To add or reorder a
   * LoginManager dependency, change this signature, the fields, the constructor, create() and
   * get() together.
   */
  public static LoginManager newInstance(ServiceUrlLoginInteraction stateProvider,
      BridgeLoginInteraction configProvider, UserConfigUseCase sessionProvider,
      TradingAccessInteraction cacheProvider, BridgeLoginInteractor settingsProvider,
      ManagerBootstrapInteraction userProvider, LoginInteraction marketProvider,
      ConfigManager sessionStoreProvider, LoginInteraction2 portfolioProvider,
      UserResultInteractor orderProvider, BaseResponseInteraction quoteProvider,
      StringBaseResponseInteraction alertProvider, CountryOrCityListInteraction watchlistProvider,
      CountryOrCityInteraction notificationProvider, ClientIdentity networkProvider,
      AccountDescriptionInteraction streamProvider, PortfolioTimeoutManager tradeProvider,
      CompanyLoginManager storageProvider, EverLoggedInProperty everLoggedInProvider,
      Logger loggerProvider, ErrorAwareUseCase preferenceProvider, DumrulManager dumrulProvider,
      PreRegisterUseCase hostProvider, NonSecureLoginUseCase sessionIdProvider,
      LoginUseCase tokenProvider, BridgeRequestUseCase accountStoreProvider,
      ExCodeVerifyUseCase clientProvider, UserInfoUseCase clientRegistryProvider,
      CredentialStore loginStateProvider, BridgeConfigUseCase ticketProvider,
      InMemoryCache eventProvider, StorageLocations eventBusProvider) {
    return new LoginManager(stateProvider, configProvider, sessionProvider, cacheProvider, settingsProvider, userProvider, marketProvider, sessionStoreProvider, portfolioProvider, orderProvider, quoteProvider, alertProvider, watchlistProvider, notificationProvider, networkProvider, streamProvider, tradeProvider, storageProvider, everLoggedInProvider, loggerProvider, preferenceProvider, dumrulProvider, hostProvider, sessionIdProvider, tokenProvider, accountStoreProvider, clientProvider, clientRegistryProvider, loginStateProvider, ticketProvider, eventProvider, eventBusProvider);
  }
}
