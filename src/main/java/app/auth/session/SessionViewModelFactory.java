/*
 * Builds OrderManager instances from twenty providers, one for each OrderManager constructor
 * argument. On every get it asks each provider once and passes the results, in constructor order,
 * to newInstance, which calls the OrderManager constructor directly. create wraps the same twenty
 * providers in a new factory. The factory stores only providers and never keeps an OrderManager or
 * any dependency it has fetched.
 */
package app.auth.session;

import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.logging.Logger;
import app.storage.InMemoryCache;
import app.usecase.OrderListInteraction;
import app.usecase.OrderListInteraction2;
import app.usecase.OrderListInteractionStub;
import app.usecase.OrderPlaceInteraction;
import app.usecase.PlaceOrderInteractor;
import app.usecase.RiskMessageInteractor;
import app.usecase.SendOrderInteractor;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.PriceListSizeLimitProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The declared product is OrderManager; the class name does not say so.
 */
public final class SessionViewModelFactory implements Factory<OrderManager> {
  /**
   * Each provider field is set once in the constructor and read only in get.
   */
  private final Provider<CompanyLoginManager> companyLoginManagerProvider;

  private final Provider<BridgeRequestService> bridgeRequestServiceProvider;

  private final Provider<OrderListInteraction> orderListInteractionProvider;

  private final Provider<OrderListInteraction2> orderListInteraction2Provider;

  private final Provider<PlaceOrderInteractor> placeOrderInteractorProvider;

  private final Provider<SendOrderInteractor> sendOrderInteractorProvider;

  private final Provider<OrderPlaceInteraction> orderPlaceInteractionProvider;

  private final Provider<RiskMessageInteractor> riskMessageInteractorProvider;

  private final Provider<NumberFormatter> numberFormatterProvider;

  private final Provider<LocaleFormatter> localeFormatterProvider;

  private final Provider<PriceListSizeLimitProperty> priceListSizeLimitProvider;

  private final Provider<OrderListInteractionStub> orderListInteractionStubProvider;

  /**
   * Fetched like every other dependency, so whether OrderManagers built by this factory share one
   * cache depends only on what this provider returns.
   */
  private final Provider<InMemoryCache> inMemoryCacheProvider;

  private final Provider<OrderListMatcher> orderListMatcherProvider;

  private final Provider<ConfigManager> configManagerProvider;

  /**
   * Unlike in PortfolioTimeoutManagerFactory, the login manager here is fetched eagerly on every
   * get rather than wrapped in a Lazy.
   */
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<SelectedLanguageProperty> selectedLanguageProvider;

  private final Provider<MarketDataRequester> marketDataRequesterProvider;

  private final Provider<ViopAfterHoursChecker> viopAfterHoursCheckerProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is created until get runs.
   */
  public SessionViewModelFactory(
      Provider<CompanyLoginManager> companyLoginManagerProvider,
      Provider<BridgeRequestService> bridgeRequestServiceProvider,
      Provider<OrderListInteraction> orderListInteractionProvider,
      Provider<OrderListInteraction2> orderListInteraction2Provider,
      Provider<PlaceOrderInteractor> placeOrderInteractorProvider,
      Provider<SendOrderInteractor> sendOrderInteractorProvider,
      Provider<OrderPlaceInteraction> orderPlaceInteractionProvider,
      Provider<RiskMessageInteractor> riskMessageInteractorProvider,
      Provider<NumberFormatter> numberFormatterProvider,
      Provider<LocaleFormatter> localeFormatterProvider,
      Provider<PriceListSizeLimitProperty> priceListSizeLimitProvider,
      Provider<OrderListInteractionStub> orderListInteractionStubProvider,
      Provider<InMemoryCache> inMemoryCacheProvider,
      Provider<OrderListMatcher> orderListMatcherProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<SelectedLanguageProperty> selectedLanguageProvider,
      Provider<MarketDataRequester> marketDataRequesterProvider,
      Provider<ViopAfterHoursChecker> viopAfterHoursCheckerProvider,
      Provider<Logger> loggerProvider) {
    this.companyLoginManagerProvider = companyLoginManagerProvider;
    this.bridgeRequestServiceProvider = bridgeRequestServiceProvider;
    this.orderListInteractionProvider = orderListInteractionProvider;
    this.orderListInteraction2Provider = orderListInteraction2Provider;
    this.placeOrderInteractorProvider = placeOrderInteractorProvider;
    this.sendOrderInteractorProvider = sendOrderInteractorProvider;
    this.orderPlaceInteractionProvider = orderPlaceInteractionProvider;
    this.riskMessageInteractorProvider = riskMessageInteractorProvider;
    this.numberFormatterProvider = numberFormatterProvider;
    this.localeFormatterProvider = localeFormatterProvider;
    this.priceListSizeLimitProvider = priceListSizeLimitProvider;
    this.orderListInteractionStubProvider = orderListInteractionStubProvider;
    this.inMemoryCacheProvider = inMemoryCacheProvider;
    this.orderListMatcherProvider = orderListMatcherProvider;
    this.configManagerProvider = configManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.selectedLanguageProvider = selectedLanguageProvider;
    this.marketDataRequesterProvider = marketDataRequesterProvider;
    this.viopAfterHoursCheckerProvider = viopAfterHoursCheckerProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Every call creates a new OrderManager. Providers are asked one after another in argument
   * order, so an exception from any of them stops the build before the constructor runs, and the
   * providers already called have done their work for nothing.
   */
  @Override
  public OrderManager get() {
    return newInstance(
        companyLoginManagerProvider.get(),
        bridgeRequestServiceProvider.get(),
        orderListInteractionProvider.get(),
        orderListInteraction2Provider.get(),
        placeOrderInteractorProvider.get(),
        sendOrderInteractorProvider.get(),
        orderPlaceInteractionProvider.get(),
        riskMessageInteractorProvider.get(),
        numberFormatterProvider.get(),
        localeFormatterProvider.get(),
        priceListSizeLimitProvider.get(),
        orderListInteractionStubProvider.get(),
        inMemoryCacheProvider.get(),
        orderListMatcherProvider.get(),
        configManagerProvider.get(),
        loginManagerProvider.get(),
        selectedLanguageProvider.get(),
        marketDataRequesterProvider.get(),
        viopAfterHoursCheckerProvider.get(),
        loggerProvider.get());
  }

  /**
   * Returns a new factory around the given providers, just as the constructor would. No provider
   * is called until get.
   */
  public static SessionViewModelFactory create(
      Provider<CompanyLoginManager> companyLoginManagerProvider,
      Provider<BridgeRequestService> bridgeRequestServiceProvider,
      Provider<OrderListInteraction> orderListInteractionProvider,
      Provider<OrderListInteraction2> orderListInteraction2Provider,
      Provider<PlaceOrderInteractor> placeOrderInteractorProvider,
      Provider<SendOrderInteractor> sendOrderInteractorProvider,
      Provider<OrderPlaceInteraction> orderPlaceInteractionProvider,
      Provider<RiskMessageInteractor> riskMessageInteractorProvider,
      Provider<NumberFormatter> numberFormatterProvider,
      Provider<LocaleFormatter> localeFormatterProvider,
      Provider<PriceListSizeLimitProperty> priceListSizeLimitProvider,
      Provider<OrderListInteractionStub> orderListInteractionStubProvider,
      Provider<InMemoryCache> inMemoryCacheProvider,
      Provider<OrderListMatcher> orderListMatcherProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<SelectedLanguageProperty> selectedLanguageProvider,
      Provider<MarketDataRequester> marketDataRequesterProvider,
      Provider<ViopAfterHoursChecker> viopAfterHoursCheckerProvider,
      Provider<Logger> loggerProvider) {
    return new SessionViewModelFactory(
        companyLoginManagerProvider,
        bridgeRequestServiceProvider,
        orderListInteractionProvider,
        orderListInteraction2Provider,
        placeOrderInteractorProvider,
        sendOrderInteractorProvider,
        orderPlaceInteractionProvider,
        riskMessageInteractorProvider,
        numberFormatterProvider,
        localeFormatterProvider,
        priceListSizeLimitProvider,
        orderListInteractionStubProvider,
        inMemoryCacheProvider,
        orderListMatcherProvider,
        configManagerProvider,
        loginManagerProvider,
        selectedLanguageProvider,
        marketDataRequesterProvider,
        viopAfterHoursCheckerProvider,
        loggerProvider);
  }

  /**
   * Takes finished dependencies, so it can build an OrderManager without any providers. The
   * argument order must match the OrderManager constructor, and adding a dependency means changing
   * this method, create, the constructor, the fields and get together.
   */
  public static OrderManager newInstance(
      CompanyLoginManager companyLoginManager,
      BridgeRequestService bridgeRequestService,
      OrderListInteraction orderListInteraction,
      OrderListInteraction2 orderListInteraction2,
      PlaceOrderInteractor placeOrderInteractor,
      SendOrderInteractor sendOrderInteractor,
      OrderPlaceInteraction orderPlaceInteraction,
      RiskMessageInteractor riskMessageInteractor,
      NumberFormatter numberFormatter,
      LocaleFormatter localeFormatter,
      PriceListSizeLimitProperty priceListSizeLimitProperty,
      OrderListInteractionStub orderListInteractionStub,
      InMemoryCache inMemoryCache,
      OrderListMatcher orderListMatcher,
      ConfigManager configManager,
      LoginManager loginManager,
      SelectedLanguageProperty selectedLanguageProperty,
      MarketDataRequester marketDataRequester,
      ViopAfterHoursChecker viopAfterHoursChecker,
      Logger logger) {
    // Every value is forwarded unchanged; nothing here checks for null.
    return new OrderManager(
        companyLoginManager,
        bridgeRequestService,
        orderListInteraction,
        orderListInteraction2,
        placeOrderInteractor,
        sendOrderInteractor,
        orderPlaceInteraction,
        riskMessageInteractor,
        numberFormatter,
        localeFormatter,
        priceListSizeLimitProperty,
        orderListInteractionStub,
        inMemoryCache,
        orderListMatcher,
        configManager,
        loginManager,
        selectedLanguageProperty,
        marketDataRequester,
        viopAfterHoursChecker,
        logger);
  }
}
