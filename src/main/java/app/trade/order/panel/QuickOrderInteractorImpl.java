/*
 * Runs the quick-order logic behind the view. It keeps quote subscriptions for the visible symbols
 * and caches a per-symbol step from each update. It checks and builds limit orders, runs a risk
 * check, and then hands the order JSON to the view for confirmation. It also loads the available
 * position quantities per symbol. The state shared across calls is lastPrices (cleared whenever
 * subscriptions change), symbolCodes (the last visible list), and positionQuantities with its
 * positionsLoading flag. The symbol-update callback is registered in onViewAttached2, and quotes
 * are forwarded to the view only while one is attached.
 */
package app.trade.order.panel;

import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;
import com.belmenex.bridgemodule.models.response.RiskMessageResponseItem;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.SwapType;

import com.google.gson.Gson;

import app.auth.session.BridgeRequestService;
import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataSubscriber;
import app.auth.session.OrderManager;
import app.auth.session.MarketDataRequester;
import app.auth.session.SymbolTradeChecker;
import app.bridge.BridgeSession;
import app.format.NumberFormatter;
import app.logging.Logger;
import app.nav.BasePresenter;
import app.trading.codes.CodeCategory;
import app.trading.codes.MarketSegment;
import app.trading.codes.OrderType2;
import app.trading.codes.Side;
import app.trading.codes.ShortSaleType;
import app.trading.codes.TimeInForce;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuickOrderInteractorImpl
    extends BasePresenter<QuickOrderView>
    implements QuickOrderInteractor, MarketDataSubscriber.SymbolUpdateCallback {

  // Dependencies
  private Logger logger;
  private LoginManager sessionState;
  private OrderManager orderService;
  private MarketDataSubscriber symbolSubscription;
  private MarketDataRequester symbolRepository;
  private CompanyLoginManager companyProvider;
  private SymbolTradeChecker symbolFilter;
  private BridgeRequestService positionRepository;
  private NumberFormatter priceRounder;
  private SelectedLanguageProperty languageProperty;

  // Internal state
  private HashMap<String, Double> lastPrices;
  /**
   * Guards loadPositions so only one positions request is in flight; set before the request and
   * cleared at the end of onPositionsReceived.
   */
  private boolean positionsLoading = false;
  /**
   * Stays null until the first loadPositions with an active session. Keys are symbol codes cut
   * before any "(", and values are available quantities formatted with no decimals.
   * requestPositionUpdate treats null as the cue to start loading.
   */
  private HashMap<String, String> positionQuantities = null;
  /**
   * Last non-null list given to setVisibleSymbols. It is used to resubscribe or unsubscribe the
   * same symbols later.
   */
  private List<String> symbolCodes;

  /**
   * Serialises order items into the JSON handed to the view, and parses that JSON back in
   * placeOrderJson.
   */
  private Gson jsonConverter = new Gson();

  public QuickOrderInteractorImpl(
      CompanyLoginManager companyProvider,
      SelectedLanguageProperty selectedLanguageProperty,
      Logger loggerService,
      BridgeRequestService positionListService,
      LoginManager loginManager,
      OrderManager orderManager,
      MarketDataSubscriber marketDataManager,
      MarketDataRequester symbolStore,
      NumberFormatter formatter,
      SymbolTradeChecker symbolTradeChecker) {
    logger = loggerService;
    sessionState = loginManager;
    orderService = orderManager;
    symbolSubscription = marketDataManager;
    symbolRepository = symbolStore;
    this.companyProvider = companyProvider;
    symbolFilter = symbolTradeChecker;
    positionRepository = positionListService;
    priceRounder = formatter;
    languageProperty = selectedLanguageProperty;
    // lastPrices maps a symbol code to the last non-null quantity value from onSymbolUpdate;
    // getTickSize returns that value as the step.
    lastPrices = new HashMap<>();
  }

  @Override
  public void setVisibleSymbols(List<String> symbolCodes) {
    lastPrices.clear();
    symbolSubscription.setPaused(false);
    if (symbolCodes != null) {
      symbolSubscription.subscribeSymbolUpdates(symbolCodes.toArray(new String[symbolCodes.size()]));
      this.symbolCodes = symbolCodes;
    } else if (this.symbolCodes != null) {
      symbolSubscription.subscribeSymbolUpdates(this.symbolCodes.toArray(new String[this.symbolCodes.size()]));
    }
  }

  @Override
  protected void onViewAttached2() {
    symbolSubscription.setSymbolUpdateCallback(this);
    boolean sessionActive = sessionState.isSessionActive();
    getView().setTradingEnabled(sessionActive);
  }

  @Override
  protected void onViewDetached2() {}

  @Override
  public Double getTickSize(MAKSymbol symbolInfo, Double lastPrice, boolean isIncrement) {
    if (companyProvider.getSelectedCompany() != null
        && companyProvider.getSelectedCompany().getStockExchangeId() != 4) {
      if (!lastPrices.isEmpty() && lastPrices.containsKey(symbolInfo.getSymbolCode())) {
        return lastPrices.get(symbolInfo.getSymbolCode());
      }
      return 0.01;
    } else {
      String exchangeIdValue = MarketSegment.ISE_Futures.getValue();
      if (String.valueOf(symbolInfo.getExchangeId()).equals(exchangeIdValue)
          && lastPrices.containsKey(symbolInfo.getSymbolCode())) {
        return lastPrices.get(symbolInfo.getSymbolCode());
      }
      return orderService.getPriceStepAsDouble(lastPrice, symbolInfo.getSymbolType(), isIncrement);
    }
  }

  @Override
  public void onSymbolUpdate(
      String symbol,
      Double lastValue,
      Double askPrice,
      Double bidPrice,
      Double volumeWeightedPrice,
      Double dailyLow,
      Double dailyHigh,
      Double priceChange,
      Double percentChange,
      Double quantity) {
    // Only a non-null value overwrites the cache, so an update without this field keeps the
    // previous step.
    if (quantity != null) {
      lastPrices.put(symbol, quantity);
    }
    // Updates can arrive while no view is attached; they are then only cached.
    if (getView() != null) {
      getView().onQuoteUpdated(symbol, askPrice, bidPrice, lastValue, priceChange, percentChange);
    }
  }

  @Override
  public void requestPositionUpdate(String symbolCode) {
    if (this.positionQuantities == null) {
      loadPositions();
    } else {
      String cleanSymbol = symbolCode;
      // The code is cut before the first "(" and trimmed, so "ABC (1)" is looked up as "ABC",
      // matching the stored keys.
      if (cleanSymbol.contains("(")) {
        cleanSymbol = cleanSymbol.substring(0, cleanSymbol.indexOf("(")).trim();
      }

      if (this.positionQuantities.containsKey(cleanSymbol)) {
        getView().showSymbolValue(cleanSymbol, this.positionQuantities.get(cleanSymbol));
      }
    }
  }

  protected CompanyLoginManager getCompanyProvider() {
    return companyProvider;
  }

  @Override
  public void refreshPrice(MarketSegment marketSegment) {
    orderService.loadTransactionLimit(
        marketSegment,
        CodeCategory.F,
        CacheType.REFRESH,
        marketData -> notifyPrice(marketSegment, marketData));
  }

  /**
   * Drops the value when the view has already detached.
   */
  private void notifyPrice(MarketSegment segment, double price) {
    if (getView() != null) {
      getView().updateLastPrice(segment, price);
    }
  }

  /**
   * The raw list is cast to position items. Each symbol is cleaned the same way as in
   * requestPositionUpdate so that lookups match; for example "ABC (1)" is stored as "ABC". A later
   * item with the same cleaned key overwrites the earlier one. The loading flag is cleared only
   * after the view has been notified.
   */
  private void onPositionsReceived(List items) {
    for (MTXBridgePositionItem item : (List<MTXBridgePositionItem>) items) {

      String symbolKey = item.getSymbol();
      if (symbolKey.contains("(")) {
        symbolKey = symbolKey.substring(0, symbolKey.indexOf("(")).trim();
      }
      positionQuantities.put(
          symbolKey,
          priceRounder.formatFixed(item.getQty_Available(), 0));
    }

    if (getView() != null) {
      getView().onPositionsLoaded();
    }
    positionsLoading = false;
  }

  @Override
  public void placeOrder(Side side, MAKSymbol symbol, Double price, Double quantity) {
    if (price == null || price <= 0.0) {
      getView().showValidationError(OrderError.EMPTY_OR_ZERO_PRICE);
      return;
    }

    if (quantity == null || quantity <= 0.0) {
      getView().showValidationError(OrderError.EMPTY_OR_ZERO_QUANTITY);
      return;
    }

    // Create order item
    MTXBridgeOrderItem orderItem = new MTXBridgeOrderItem();
    orderItem.setSide(side.getStringValue());
    orderItem.setSymbol(symbol.getSymbolCode());
    orderItem.setOrderType(OrderType2.LMT.getCode());
    Double roundedPrice =
        priceRounder.parseDouble(
            priceRounder.formatFixed(price, symbol.getFraction()), symbol.getFraction(), 0.0);
    orderItem.setLimitPrice(roundedPrice);
    orderItem.setOrderQty(quantity);
    orderItem.setTimeInForce(TimeInForce.Day.getStringValue());
    orderItem.setTransactionType(ShortSaleType.Normal.getStringValue());
    orderItem.setMarketCode(symbol.getMarketCode());
    // sendOrder replaces this exchange id with the shares or futures segment value before the risk
    // check.
    orderItem.setExchangeId(String.valueOf(symbol.getExchangeId()));

    if (!sessionState.isSessionActive()) {
      getView().submitOrder(jsonConverter.toJson(orderItem));
    } else {
      sendOrder(orderItem, symbol);
    }
  }

  /**
   * Shows the loader, then derives the exchange id from the symbol alone: futures when isViop,
   * shares otherwise. It asks the order manager for a risk check. Both outcomes end with the
   * confirmation JSON shown and the loader hidden. The JSON is built only at that point, so any
   * risk message key set along the way is included.
   */
  private void sendOrder(MTXBridgeOrderItem orderItem, MAKSymbol symbol) {
    // Show loader
    getView().showLoader();

    String exchangeId = MarketSegment.ISE_Shares.getValue();
    if (symbol.isViop()) {
      exchangeId = MarketSegment.ISE_Futures.getValue();
    }

    orderItem.setExchangeId(exchangeId);

    // Check risk
    orderService.checkRisk(
        symbol.getSymbolCode(),
        exchangeId,
        orderItem.getSide(),
        new OrderManager.RiskCheckCallback() {
          @Override
          public void onWarning(RiskMessageResponseItem item) {
            // A non-empty risk message is first put to the view, and the order goes on only
            // through the ConfirmCallback. An empty or null message goes straight to confirmation.
            if (item.getRiskMessage() != null && item.getRiskMessage().length() != 0) {
              if (getView() != null) {
                getView()
                    .onRiskCheck(
                        item.getRiskMessage(),
                        AlertType.RISK_MESSAGE,
                        new ConfirmCallback() {
                          @Override
                          public void onProceed() {
                            // The key is attached only on the proceed path, just before
                            // serialising, so a dismissed warning produces no JSON.
                            orderItem.setRiskMessageKey(item.getRiskMessageKey());
                            getView()
                                .showOrderConfirmation(jsonConverter.toJson(orderItem));
                            getView().hideLoader();
                          }
                        });
              }
            } else {
              getView()
                  .showOrderConfirmation(jsonConverter.toJson(orderItem));
              getView().hideLoader();
            }
          }

          @Override
          public void onRejected() {
            // A rejection does not stop the flow. Symbols whose swap type equals the BRUT text get
            // a BRUT_SWAP prompt with a null message first; all others go straight to
            // confirmation.
            if (symbol.getSwapType() != null
                && symbol.getSwapType().equals(SwapType.BRUT.getText())) {
              if (getView() != null) {
                getView()
                    .onRiskCheck(
                        null,
                        AlertType.BRUT_SWAP,
                        new ConfirmCallback() {
                          @Override
                          public void onProceed() {
                            getView()
                                .showOrderConfirmation(jsonConverter.toJson(orderItem));
                            getView().hideLoader();
                          }
                        });
              }
            } else {
              getView()
                  .showOrderConfirmation(
                      jsonConverter.toJson(orderItem));
              getView().hideLoader();
            }
          }
        });
  }

  @Override
  public List<MAKSymbol> resolveSymbols(List<String> symbolCodes) {
    ArrayList<MAKSymbol> resolved = new ArrayList<>();
    for (String code : symbolCodes) {
      MAKSymbol info = symbolRepository.getSymbol(code);
      if (symbolFilter.isTradeable(info)) {
        resolved.add(info);
      }
    }
    return resolved;
  }

  @Override
  public void placeOrderJson(String orderJson) {
    MTXBridgeOrderItem order = jsonConverter.fromJson(orderJson, MTXBridgeOrderItem.class);
    if (order != null) {
      order.setAccountID(BridgeSession.getInstance().getAccountId());
      MAKSymbol info = symbolRepository.getSymbol(order.getSymbol());
      sendOrder(order, info);
    } else if (getView() != null) {
      getView().showValidationError(OrderError.ORDER_ITEM_NULL);
    }
  }

  @Override
  public void refreshPositions() {
    lastPrices.clear();
    symbolSubscription.setPaused(true);
    if (symbolCodes != null) {
      symbolSubscription.unsubscribeSymbolUpdates(symbolCodes.toArray(new String[symbolCodes.size()]));
    }
  }

  @Override
  public String getTransactionLimitTitle() {
    Company currentCompany = getCompanyProvider().getSelectedCompany();
    if (currentCompany != null && currentCompany.getTransactionLimitTitle() != null) {
      boolean isEnglish = SelectedLanguageProperty.Language.EN.equals(languageProperty.getValue());

      Company.LString titleObj = currentCompany.getTransactionLimitTitle();

      return isEnglish ? titleObj.getEn() : titleObj.getTr();
    }
    return null;
  }

  @Override
  public void loadPositions() {
    // Don't load positions if session is not connected
    if (!sessionState.isSessionActive()) {
      return;
    }

    if (positionsLoading) {
      return;
    }

    positionsLoading = true;

    if (this.positionQuantities == null) {
      this.positionQuantities = new HashMap<>();
    } else {
      this.positionQuantities.clear();
    }

    positionRepository.requestPositions(this::onPositionsReceived);
  }
}
