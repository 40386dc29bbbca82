/*
 * Places orders, fetches order lists, runs risk checks and builds the order-form data (order
 * types, price ladders, price steps, transaction limits) for the selected company and market
 * segment. Each action hands its input to an interactor with setValue, runs it, and routes the
 * TaskResult to a caller-supplied callback. A success on any of the three order paths empties the
 * shared in-memory cache. Both order paths that send an MTXBridgeOrderItem first log a one-line
 * confirmation summary. Segment-specific answers are read from the company's bridge configuration,
 * and price steps come from the app config's K001 ranges.
 */
package app.auth.session;

import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.OrderListInteractionResponse;
import com.evrozo.mobile.mtxbussinessinteractions.data.OrderTime;
import com.evrozo.mobile.mtxbussinessinteractions.data.OrderType;
import com.evrozo.mobile.mtxbussinessinteractions.data.PushNotificationSettingItem;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.K001;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.OrderListInteractionItem;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.PriceListSizeLimitProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgeConfiguration;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgeExchangeListItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;
import com.belmenex.bridgemodule.models.response.RiskMessageResponseItem;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.bridge.BridgeSession;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.logging.LogLevel;
import app.logging.Logger;
import app.storage.InMemoryCache;
import app.task.ResultException;
import app.task.TaskResult;
import app.trading.codes.CodeCategory;
import app.trading.codes.Direction;
import app.trading.codes.MarketSegment;
import app.trading.codes.OrderType2;
import app.trading.codes.PriceSource;
import app.trading.codes.SessionType;
import app.trading.codes.TimeInForce;
import app.usecase.OrderListInteraction;
import app.usecase.OrderListInteraction2;
import app.usecase.OrderListInteractionStub;
import app.usecase.OrderPlaceInteraction;
import app.usecase.PlaceOrderInteractor;
import app.usecase.RiskMessageInteractor;
import app.usecase.SendOrderInteractor;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class OrderManager {
    private final Logger logger;
    private final ConfigManager configManager;
    private final LoginManager loginManager;
    private final MarketDataRequester marketDataRequester;
    private final CompanyLoginManager companyLoginManager;
    private final ViopAfterHoursChecker viopAfterHoursChecker;
    private final OrderListMatcher orderListMatcher;
    private final BridgeRequestService bridgeRequestService;
    private final LocaleFormatter localeFormatter;
    private final NumberFormatter numberFormatter;
    private final OrderListInteraction2 orderListInteraction2;
    private final PlaceOrderInteractor placeOrderInteractor;
    private final SendOrderInteractor sendOrderInteractor;
    private final OrderPlaceInteraction orderPlaceInteraction;
    /**
     * Emptied after each successful order send, submit or place. Failed calls leave it untouched.
     */
    private final InMemoryCache inMemoryCache;
    private final SelectedLanguageProperty selectedLanguage;
    private final RiskMessageInteractor riskMessageInteractor;
    /**
     * Caps how many prices calculatePriceList returns around the initial price. A value of zero or
     * less means no cap.
     */
    private final PriceListSizeLimitProperty priceListSizeLimit;

    public OrderManager(CompanyLoginManager companyLoginManager,
                            BridgeRequestService bridgeRequestService,
                            OrderListInteraction orderListInteraction, OrderListInteraction2 orderListInteraction2,
                            PlaceOrderInteractor placeOrderInteractor,
                            SendOrderInteractor sendOrderInteractor,
                            OrderPlaceInteraction orderPlaceInteraction,
                            RiskMessageInteractor riskMessageInteractor,
                            NumberFormatter numberFormatter,
                            LocaleFormatter localeFormatter,
                            PriceListSizeLimitProperty priceListSizeLimit,
                            OrderListInteractionStub orderListInteractionStub,
                            InMemoryCache inMemoryCache,
                            OrderListMatcher orderListMatcher,
                            ConfigManager configManager,
                            LoginManager loginManager,
                            SelectedLanguageProperty selectedLanguage,
                            MarketDataRequester marketDataRequester,
                            ViopAfterHoursChecker viopAfterHoursChecker,
                            Logger logger) {
        this.logger = logger;
        this.configManager = configManager;
        this.loginManager = loginManager;
        this.marketDataRequester = marketDataRequester;
        this.companyLoginManager = companyLoginManager;
        this.viopAfterHoursChecker = viopAfterHoursChecker;
        this.orderListMatcher = orderListMatcher;
        this.bridgeRequestService = bridgeRequestService;
        this.localeFormatter = localeFormatter;
        this.numberFormatter = numberFormatter;
        this.orderListInteraction2 = orderListInteraction2;
        this.placeOrderInteractor = placeOrderInteractor;
        this.sendOrderInteractor = sendOrderInteractor;
        this.orderPlaceInteraction = orderPlaceInteraction;
        this.inMemoryCache = inMemoryCache;
        this.selectedLanguage = selectedLanguage;
        this.riskMessageInteractor = riskMessageInteractor;
        this.priceListSizeLimit = priceListSizeLimit;
    }

    /**
     * Sends an order through the place-order interactor and reports the outcome to the callback.
     * The confirmation is logged before sending, whatever the outcome.
     */
    public void sendOrder(MTXBridgeOrderItem order, OrderSubmitCallback callback) {
        K001 generalConfig = this.configManager.getAppConfig().getK001();
        PushNotificationSettingItem pushNotificationItem = this.loginManager.loadUserConfig().getPushNotificationSettingItem();

        // The order carries notification parameter "P" only when the app config has a push setting
        // and the user's order-notification flag is explicitly true. A null flag counts as off.
        if (generalConfig.getPushNotificationSetting() != null && pushNotificationItem != null
                && pushNotificationItem.isOrder() != null && pushNotificationItem.isOrder()) {
            order.setNotificationParam("P");
        }

        logOrderConfirmation(order);

        // The interactor keeps the order as state, so setValue must run before execute.
        this.placeOrderInteractor.setValue(order);
        this.placeOrderInteractor.execute(result -> handleSubmitResult(callback, result));
    }

    /**
     * On success the cache is cleared before the callback receives the response. On failure only
     * the error is forwarded.
     */
    private void handleSubmitResult(OrderSubmitCallback callback, TaskResult result) {
        if (result.isSuccess()) {
            this.inMemoryCache.clear();
            callback.onSuccess((MTXBridgeOrderResponseData) result.getValue());
        } else {
            callback.onFailure(result.getError());
        }
    }

    /**
     * Builds a comma-separated summary of the order and logs it at INFO. The fields are: account,
     * optional parent id, symbol, side, type, price, quantity, optional floor, optional amount,
     * time in force, optional expiry, optional stop details, transaction type and optional
     * session.
     */
    private void logOrderConfirmation(MTXBridgeOrderItem order) {
        StringBuilder logBuilder = new StringBuilder();
        MAKSymbol symbolItem = this.marketDataRequester.getSymbol(order.getSymbol());

        // The precision comes from the symbol's own fraction when known. Otherwise it falls back
        // to the futures or the shares digit count, chosen by the order's exchange id.
        int decimalPlaces;
        if (symbolItem != null && symbolItem.getFraction() != null) {
            decimalPlaces = symbolItem.getFraction().intValue();
        } else if (order.getExchangeId().equals(MarketSegment.ISE_Futures.getValue())) {
            decimalPlaces = this.marketDataRequester.getViopFractionDigits();
        } else {
            decimalPlaces = this.marketDataRequester.getIseFractionDigits();
        }

        // Market orders have no limit price, so 0 is used. The price and amount columns print "-"
        // for them instead.
        double limitPrice = !order.isTypeMarket() ? order.getNewLimitPrice() : 0.0;

        logBuilder.append(order.getAccountID());
        // The parent id is written only when it is non-empty, so orders without a parent skip that
        // column entirely.
        if (order.getID().getParentID() != null && order.getID().getParentID().length() > 0) {
            logBuilder.append(", ");
            logBuilder.append(order.getID().getParentID());
        }
        logBuilder.append(", ");
        logBuilder.append(symbolItem != null ? symbolItem.getDescription() : order.getSymbol());
        logBuilder.append(", ");
        logBuilder.append(order.getSideDesc());
        logBuilder.append(", ");
        logBuilder.append(order.getOrderTypeDesc());

        if (order.isTypeMarket()) {
            logBuilder.append(", ");
            logBuilder.append("-");
        } else {
            logBuilder.append(", ");
            logBuilder.append(this.numberFormatter.formatFixed(limitPrice, decimalPlaces));
        }

        logBuilder.append(", ");
        logBuilder.append(this.numberFormatter.formatFixed(order.getOrderQty(), 0));

        // The visible floor quantity appears only when positive. Zero means a plain, non-iceberg
        // order.
        if (order.getMaxFloor() > 0.0) {
            logBuilder.append(", ");
            logBuilder.append(this.numberFormatter.formatFixed(order.getMaxFloor(), 0));
        }

        // The amount column is omitted for futures orders. For other orders it is price × quantity
        // × multiplier: a limit price of 12.5 with quantity 100 and no multiplier gives 1250,
        // printed to the symbol's decimals.
        if (!order.getExchangeId().equals(MarketSegment.ISE_Futures.getValue())) {
            if (order.isTypeMarket()) {
                logBuilder.append(", ");
                logBuilder.append("-");
            } else {
                double multiplier = 1.0d;
                // A missing, zero or negative multiplier leaves the default of 1, so the amount
                // never collapses to zero or turns negative because of it.
                if (symbolItem != null && symbolItem.getMultiplier() != null && symbolItem.getMultiplier().doubleValue() > 0.0d) {
                    multiplier = symbolItem.getMultiplier().doubleValue();
                }
                logBuilder.append(", ");
                logBuilder.append(this.numberFormatter.formatFixed(limitPrice * order.getOrderQty() * multiplier, decimalPlaces));
            }
        }

        logBuilder.append(", ");
        logBuilder.append(order.getTimeInForceDesc());
        MTXBridgeItem timeInForceItem = getTimeInForceItem(order.getTimeInForce());
        // An unknown time-in-force key adds "-". A known good-till-date key adds the expiry,
        // converted from yyyyMMdd to dd.MM.yyyy. Any other known key adds nothing after the
        // description.
        if (timeInForceItem != null) {
            if (timeInForceItem.getKey().equals(TimeInForce.GoodTillDate.getStringValue())) {
                Date expireDate = this.localeFormatter.parseDate(order.getExpireDate(), "yyyyMMdd");
                logBuilder.append(", ");
                logBuilder.append(this.localeFormatter.formatDate(expireDate, "dd.MM.yyyy"));
            }
        } else {
            logBuilder.append(", ");
            logBuilder.append("-");
        }

        // Stop orders add the trigger symbol, the stop price at the same precision, and the price
        // source and direction decoded from the trigger type.
        if (order.isStop()) {
            PriceSource priceSource = BridgeSession.getInstance().toPriceType(order.getTriggerType());
            Direction direction = BridgeSession.getInstance().toPriceLevel(order.getTriggerType());
            logBuilder.append(", ");
            logBuilder.append(order.getTriggerSymbol());
            logBuilder.append(", ");
            logBuilder.append(this.numberFormatter.formatFixed(order.getStopPx(), decimalPlaces));
            logBuilder.append(", ");
            logBuilder.append(priceSource.getDisplayName());
            logBuilder.append(", ");
            logBuilder.append(direction.getDisplayName());
        }

        logBuilder.append(", ");
        logBuilder.append(order.getTransactionTypeDesc());

        // The session column exists only for multi-session symbols. With after-hours combos
        // enabled it shows the session name for the numeric id, which Integer.parseInt must be
        // able to read. Otherwise it shows the first fixed label when a non-day session id is set,
        // and the second label in every other case.
        if (symbolItem != null && this.viopAfterHoursChecker.isMultiSessionSymbol(symbolItem.getSymbolCode())) {
            if (this.viopAfterHoursChecker.isAfterHoursComboEnabled() && order.getTradingSessionId() != null) {
                int tradingSessionId = Integer.parseInt(order.getTradingSessionId());
                logBuilder.append(", ");
                logBuilder.append(SessionType.fromId(tradingSessionId).getDisplayName());
            } else if (order.getTradingSessionId() != null && !order.getTradingSessionId().equals(SessionType.Day.getCode())) {
                logBuilder.append(", ");
                logBuilder.append("Evet");
            } else {
                logBuilder.append(", ");
                logBuilder.append("Hay\u0131r");
            }
        }

        this.logger.logMessage(LogLevel.INFO, "OrderManager", "EMIR ONAY: " + logBuilder.toString());
    }

    /**
     * Returns -1 as a sentinel when no company is selected. The same applies to the two midpoint
     * cost getters below.
     */
    public double getIcebergMinRatio() {
        Company selectedCompany = this.companyLoginManager.getSelectedCompany();
        if (selectedCompany != null) {
            return selectedCompany.getIcebergMinRat();
        }
        return -1.0d;
    }

    public double getMidpointMaxCost() {
        Company selectedCompany = this.companyLoginManager.getSelectedCompany();
        if (selectedCompany != null) {
            return selectedCompany.getMidpointMaxCost();
        }
        return -1.0d;
    }

    public double getMidpointMinCost() {
        Company selectedCompany = this.companyLoginManager.getSelectedCompany();
        if (selectedCompany != null) {
            return selectedCompany.getMidpointMinCost();
        }
        return -1.0d;
    }

    /**
     * Any segment other than ISE_Shares resolves to the futures entry of the selected company's
     * exchange list.
     */
    public MTXBridgeExchangeListItem getExchangeListItem(MarketSegment marketSegment) {
        if (marketSegment == MarketSegment.ISE_Shares) {
            return this.companyLoginManager.getSelectedCompany().getMtxBridgeExchangeList().getISEShares();
        }
        return this.companyLoginManager.getSelectedCompany().getMtxBridgeExchangeList().getISEFutures();
    }

    /**
     * Same flow as sendOrder but with a prebuilt send request and without the confirmation log.
     */
    public void submitOrder(SendOrderInteractor.SendOrderRequest request, OrderResultCallback callback) {
        this.sendOrderInteractor.setValue(request);
        this.sendOrderInteractor.execute(result -> handleResult(callback, result));
    }

    private void handleResult(OrderResultCallback callback, TaskResult result) {
        if (result.isSuccess()) {
            this.inMemoryCache.clear();
            callback.onSuccess((MTXBridgeOrderResponseData) result.getValue());
        } else {
            callback.onFailure(result.getError());
        }
    }

    /**
     * The filter is both stored on the interactor for the fetch and passed on to the matcher. This
     * lets the raw list returned by the server be narrowed again locally.
     */
    public void fetchOrderList(OrderListInteractionItem filter, OrderListCallback callback) {
        this.orderListInteraction2.setValue(filter);
        this.orderListInteraction2.fetchOrderList(result -> handleListResult(callback, filter, result));
    }

    /**
     * On success the raw MTXBridgeOrderList is filtered by orderListMatcher against the same
     * filter before the callback sees it.
     */
    private void handleListResult(OrderListCallback callback, OrderListInteractionItem filter, TaskResult result) {
        if (result.isSuccess()) {
            MTXBridgeOrderList orderList = (MTXBridgeOrderList) result.getValue();
            OrderListInteractionResponse response = this.orderListMatcher.filterOrders(filter, orderList);
            callback.onSuccess(response);
        } else {
            callback.onFailure(result.getError());
        }
    }

    /**
     * Logs the confirmation for the wrapped order item, then places it through the order-place
     * interaction.
     */
    public void placeOrder(OrderPlaceInteraction.OrderPlaceParams params, OrderConfirmCallback callback) {
        logOrderConfirmation(params.getOrderItem());

        this.orderPlaceInteraction.setValue(params);
        this.orderPlaceInteraction.placeOrder(result -> handleConfirmResult(callback, result));
    }

    private void handleConfirmResult(OrderConfirmCallback callback, TaskResult result) {
        if (result.isSuccess()) {
            this.inMemoryCache.clear();
            callback.onSuccess((MTXBridgeOrderResponseData) result.getValue());
        } else {
            callback.onFailure(result.getError());
        }
    }

    /**
     * Chooses Turkish text when the selected language is TR, and English for every other language.
     */
    public String getOrderTypeInfo(MarketSegment marketSegment) {
        MTXBridgeExchangeListItem exchangeListItem = getExchangeListItem(marketSegment);
        if (this.selectedLanguage.getValue() == SelectedLanguageProperty.Language.TR) {
            return exchangeListItem.getOrderTypeInfo().getTurkishInfo();
        }
        return exchangeListItem.getOrderTypeInfo().getEnglishInfo();
    }

    /**
     * Returns null unless the segment's bridge configuration has both a non-empty time-in-force
     * list and a non-empty order-type list. Only ISE_Shares and ISE_Futures can pass this check.
     */
    public OrderType[] getOrderTypes(MarketSegment marketSegment) {
        boolean isSwitchEnabled;
        MTXBridgeConfiguration bridgeConfig = this.companyLoginManager.getBridgeConfiguration();

        if (marketSegment == MarketSegment.ISE_Shares && bridgeConfig != null && bridgeConfig.getExchangeList() != null && bridgeConfig.getExchangeList().getISEShares() != null && bridgeConfig.getExchangeList().getISEShares().getTimeInForceTypeList() != null && bridgeConfig.getExchangeList().getISEShares().getTimeInForceTypeList().size() > 0 && bridgeConfig.getExchangeList().getISEShares().getOrderTypeList() != null && bridgeConfig.getExchangeList().getISEShares().getOrderTypeList().size() > 0) {
            isSwitchEnabled = true;
        } else if (marketSegment == MarketSegment.ISE_Futures && bridgeConfig != null && bridgeConfig.getExchangeList() != null && bridgeConfig.getExchangeList().getISEFutures() != null && bridgeConfig.getExchangeList().getISEFutures().getTimeInForceTypeList() != null && bridgeConfig.getExchangeList().getISEFutures().getTimeInForceTypeList().size() > 0 && bridgeConfig.getExchangeList().getISEFutures().getOrderTypeList() != null && bridgeConfig.getExchangeList().getISEFutures().getOrderTypeList().size() > 0) {
            isSwitchEnabled = true;
        } else {
            isSwitchEnabled = false;
        }

        if (!isSwitchEnabled) {
            return null;
        }

        MTXBridgeExchangeListItem exchangeListItem = marketSegment == MarketSegment.ISE_Shares ? bridgeConfig.getExchangeList().getISEShares() : bridgeConfig.getExchangeList().getISEFutures();
        // Indexes time-in-force entries by key. If a key appears twice, the later entry overwrites
        // the earlier one.
        HashMap<String, OrderTime> timeInForceMap = new HashMap<>();
        for (MTXBridgeItem timeInForceItem : exchangeListItem.getTimeInForceTypeList()) {
            timeInForceMap.put(timeInForceItem.getKey(), new OrderTime(timeInForceItem.getCode(), timeInForceItem.getKey(), timeInForceItem.getTitle()));
        }

        ArrayList<OrderType> orderTypeList = new ArrayList<>();
        for (MTXBridgeItem orderTypeItem : (marketSegment == MarketSegment.ISE_Shares ? bridgeConfig.getExchangeList().getISEShares() : bridgeConfig.getExchangeList().getISEFutures()).getOrderTypeList()) {
            OrderType orderType = new OrderType(orderTypeItem.getCode(), orderTypeItem.getKey(), orderTypeItem.getTitle());
            // Supported time-in-force keys are given as a "|"-separated list
            String supportedFields = orderTypeItem.getSupportedFields();
            if (supportedFields.length() > 0) {
                // The pipe is escaped because String.split takes a regex. For example, "DAY|GTD"
                // with only DAY in the map yields a single OrderTime, because unknown keys are
                // skipped and the rest keep their listed order.
                String[] fieldKeys = supportedFields.split("\\|");
                ArrayList<OrderTime> orderTimeList = new ArrayList<>();
                for (String fieldKey : fieldKeys) {
                    if (timeInForceMap.containsKey(fieldKey)) {
                        orderTimeList.add(timeInForceMap.get(fieldKey));
                    }
                }
                orderType.setOrderTimes(orderTimeList.toArray(new OrderTime[orderTimeList.size()]));
                // Order types with an empty supported-fields string are left out of the result.
                // Types whose keys all miss the map are still included, with an empty time array.
                orderTypeList.add(orderType);
            }
        }
        // Returns null rather than an empty array when no order type qualified.
        if (orderTypeList.size() > 0) {
            return (OrderType[]) orderTypeList.toArray(new OrderType[orderTypeList.size()]);
        }
        return null;
    }

    /**
     * Builds the selectable price strings between lowPrice and highPrice. A null input counts as
     * 0. Decimals come from the symbol's fraction, defaulting to 2.
     */
    public List<String> calculatePriceList(MarketSegment marketSegment, MAKSymbol selectedSymbol, Double initialPrice, Double highPrice, Double lowPrice, Double priceStep) {
        BigDecimal rangeStep;
        BigDecimal upperStep;
        BigDecimal initial = BigDecimal.valueOf(initialPrice != null ? initialPrice.doubleValue() : 0.0d);
        BigDecimal high = BigDecimal.valueOf(highPrice != null ? highPrice.doubleValue() : 0.0d);
        BigDecimal low = BigDecimal.valueOf(lowPrice != null ? lowPrice.doubleValue() : 0.0d);
        BigDecimal step = BigDecimal.valueOf(priceStep != null ? priceStep.doubleValue() : 0.0d);
        BigDecimal two = BigDecimal.valueOf(2L);
        int decimalPlaces = selectedSymbol.getFraction() != null ? selectedSymbol.getFraction().intValue() : 2;
        int sizeLimit = this.priceListSizeLimit.getValue();
        ArrayList<String> priceList = new ArrayList<>();
        // Shares on a non-stock-exchange company use the configured range step at the initial
        // price. Every other case uses the supplied step.
        if (isStockExchange() || marketSegment != MarketSegment.ISE_Shares) {
            rangeStep = step;
        } else {
            rangeStep = getPriceStep(initial, selectedSymbol.getSymbolType(), true);
        }
        // Counts how many steps span the range. For low 10, high 12 and step 0.5 the count is 4. A
        // zero step gives a count of 0, which always takes the full-range branch.
        int stepCount = rangeStep.compareTo(BigDecimal.ZERO) > 0 ? high.subtract(low).divide(rangeStep, RoundingMode.HALF_UP).intValue() : 0;

        // The whole range fits the size limit: list every step from low to high
        if (stepCount <= sizeLimit || sizeLimit <= 0) {
            // In the full-range branch, a stock-exchange company with no step falls back to 0.01.
            // Non-stock-exchange shares use the step at the low price for the whole walk.
            if (isStockExchange()) {
                if (step.compareTo(BigDecimal.ZERO) == 0) {
                    step = BigDecimal.valueOf(0.01d);
                }
            } else if (marketSegment == MarketSegment.ISE_Shares) {
                step = getPriceStep(low, selectedSymbol.getSymbolType(), true);
            }
            for (BigDecimal price = low; price.compareTo(high) <= 0; price = price.add(step)) {
                priceList.add(this.numberFormatter.formatFixed(price.doubleValue(), selectedSymbol.getFraction() != null ? selectedSymbol.getFraction().intValue() : 2));
                // With a zero step the price would never advance, so only the low price is
                // returned. For low 10, high 12 and step 0.5 the loop yields 10, 10.5, 11, 11.5
                // and 12.
                if (step.compareTo(BigDecimal.ZERO) == 0) {
                    return priceList;
                }
            }
            return priceList;
        }

        // Otherwise list up to half the limit on each side of the initial price
        if (initial.compareTo(BigDecimal.ZERO) == 0) {
            initial = high.add(low).divide(two, RoundingMode.HALF_UP);
        }
        BigDecimal lowerPrice = initial.subtract(rangeStep);
        ArrayList<String> lowerPrices = new ArrayList<>();
        ArrayList<String> upperPrices = new ArrayList<>();
        // Each side gets at most half the limit. An odd limit loses one slot, and the initial
        // price takes the middle slot.
        int halfLimit = sizeLimit / 2;
        // Walking down, shares re-read the step at each price with considerEqual false. A price
        // sitting on a range limit therefore steps down by the lower range's finer step.
        while (lowerPrice.compareTo(low) >= 0 && lowerPrices.size() < halfLimit) {
            lowerPrices.add(this.numberFormatter.formatFixed(lowerPrice.doubleValue(), decimalPlaces));
            BigDecimal lowerStep = marketSegment == MarketSegment.ISE_Shares ? getPriceStep(lowerPrice, selectedSymbol.getSymbolType(), false) : step;
            lowerPrice = lowerPrice.subtract(lowerStep);
        }
        // Lower prices are collected in descending order, so they are re-sorted ascending by
        // parsed value. A string sort would misplace prices such as 9.50 and 10.00.
        Collections.sort(lowerPrices, (price1, price2) -> comparePrices(decimalPlaces, price1, price2));
        priceList.addAll(lowerPrices);
        priceList.add(this.numberFormatter.formatFixed(initial.doubleValue(), decimalPlaces));

        BigDecimal upperPrice = initial.add(rangeStep);
        // Walking up uses considerEqual true, so a price on a range limit already takes the next
        // range's step.
        while (upperPrice.compareTo(high) <= 0 && upperPrices.size() < halfLimit) {
            upperPrices.add(this.numberFormatter.formatFixed(upperPrice.doubleValue(), decimalPlaces));
            if (marketSegment == MarketSegment.ISE_Shares) {
                upperStep = getPriceStep(upperPrice, selectedSymbol.getSymbolType(), true);
            } else {
                upperStep = step;
            }
            upperPrice = upperPrice.add(upperStep);
        }
        priceList.addAll(upperPrices);

        // Ensures both ends appear. For low 0, high 100, step 1 and limit 10, the ladder is 45–55
        // centred on 50, and 0 and 100 are then added at the ends, giving 12 entries.
        double firstPrice = this.numberFormatter.parseDouble(priceList.get(0), decimalPlaces, 0.0d);
        double lastPrice = this.numberFormatter.parseDouble(priceList.get(priceList.size() - 1), decimalPlaces, 0.0d);
        if (firstPrice > low.doubleValue()) {
            priceList.add(0, this.numberFormatter.formatFixed(low.doubleValue(), decimalPlaces));
        }
        if (lastPrice < high.doubleValue()) {
            priceList.add(this.numberFormatter.formatFixed(high.doubleValue(), decimalPlaces));
        }
        return priceList;
    }

    /**
     * Compares by parsed numeric value, with unparseable text counting as 0.
     */
    private int comparePrices(int decimalPlaces, String price1, String price2) {
        return Double.compare(this.numberFormatter.parseDouble(price1, decimalPlaces, 0.0d), this.numberFormatter.parseDouble(price2, decimalPlaces, 0.0d));
    }

    /**
     * A null callback silently drops the result. A failure calls onRejected without passing on the
     * error.
     */
    public void checkRisk(String account, String symbol, String orderSide, RiskCheckCallback callback) {
        this.riskMessageInteractor.setValue(new RiskMessageInteractor.RiskMessageRequest(account, symbol, orderSide));
        this.riskMessageInteractor.execute(result -> {
            if (callback != null) {
                if (result.isSuccess()) {
                    callback.onWarning(result.getValue());
                } else {
                    callback.onRejected();
                }
            }
        });
    }

    /**
     * The result is always delivered through onLimitLoaded. A value of 0 covers a missing bridge
     * configuration, a missing history key and a request error alike.
     */
    public void loadTransactionLimit(MarketSegment marketSegment, CodeCategory codeCategory, CacheType cacheType, TransactionLimitCallback callback) {
        this.bridgeRequestService.requestHistory(marketSegment, codeCategory, cacheType, new BridgeRequestService.HistoryCallback() {

            @Override
            public void onSuccess(LinkedHashMap<String, String[]> histories) {
                MTXBridgeConfiguration bridgeConfig = OrderManager.this.companyLoginManager.getBridgeConfiguration();
                if (bridgeConfig != null) {
                    // The history key comes from the segment's exchange configuration. Any segment
                    // other than ISE_Shares uses the futures key.
                    String[] limits = histories.get((marketSegment == MarketSegment.ISE_Shares ? bridgeConfig.getExchangeList().getISEShares() : bridgeConfig.getExchangeList().getISEFutures()).getTransactionLimitKey());
                    if (limits != null) {
                        // The limit is the second element of the history entry, parsed with two
                        // decimals and defaulting to 0 when unreadable.
                        callback.onLimitLoaded(OrderManager.this.numberFormatter.parseDouble(limits[1], 2, 0.0d));
                    } else {
                        callback.onLimitLoaded(0.0d);
                    }
                    return;
                }
                callback.onLimitLoaded(0.0d);
            }

            @Override
            public void onError(ResultException error) {
                callback.onLimitLoaded(0.0d);
            }
        });
    }

    /**
     * Double-valued wrapper around getPriceStep. The third argument is passed through as the
     * considerEqual flag.
     */
    public double getPriceStepAsDouble(double price, String symbolType, boolean alwaysReturnCheckBoundary) {
        return getPriceStep(BigDecimal.valueOf(price), symbolType, alwaysReturnCheckBoundary).doubleValue();
    }

    // Step of the first range whose upper limit lies above the price; a price on the limit
    // itself matches that range only when considerEqual is false
    public BigDecimal getPriceStep(BigDecimal price, String symbolType, boolean considerEqual) {
        // Symbol types match case-insensitively, and ranges are tried in list order. For ranges up
        // to 20 (step 0.01) and up to 50 (step 0.02), a price of 20 yields 0.02 when considerEqual
        // is true and 0.01 when it is false. A missing config or no matching range yields 0.
        if (this.configManager.getAppConfig() != null) {
            for (K001.PriceStepRangeList priceStepRange : this.configManager.getAppConfig().getK001().getPriceStepRangeList()) {
                if (priceStepRange.getSymbolType().toLowerCase().equals(symbolType.toLowerCase())) {
                    for (K001.PriceRanges range : priceStepRange.getPriceRanges()) {
                        BigDecimal upperLimit = BigDecimal.valueOf(range.getUpperLimit());
                        if (price.compareTo(upperLimit) < 0) {
                            return BigDecimal.valueOf(range.getPriceStep());
                        } else if (price.compareTo(upperLimit) == 0 && !considerEqual) {
                            return BigDecimal.valueOf(range.getPriceStep());
                        }
                    }
                }
            }
        }
        return BigDecimal.ZERO;
    }

    /**
     * Looks the key up in the session-wide time-in-force map held by BridgeSession.
     */
    public MTXBridgeItem getTimeInForceItem(String key) {
        return (MTXBridgeItem) BridgeSession.getInstance().getTimeInForceMap().get(key);
    }

    public String getTimeInForceTypeInfo(MarketSegment marketSegment) {
        MTXBridgeExchangeListItem item = getExchangeListItem(marketSegment);
        if (this.selectedLanguage.getValue() == SelectedLanguageProperty.Language.TR) {
            return item.getTimeInForceTypeInfo().getTurkishInfo();
        }
        return item.getTimeInForceTypeInfo().getEnglishInfo();
    }

    /**
     * False when there is no login manager or no selected company. Otherwise true for any stock
     * exchange id other than 4.
     */
    public boolean isStockExchange() {
        return this.companyLoginManager != null && this.companyLoginManager.getSelectedCompany() != null && this.companyLoginManager.getSelectedCompany().getStockExchangeId() != 4;
    }

    /**
     * Only the shares entry's iceberg flag is consulted. Any missing link in the configuration
     * chain reads as not supported.
     */
    public boolean isIcebergSupported() {
        return (this.companyLoginManager.getBridgeConfiguration() == null || this.companyLoginManager.getBridgeConfiguration().getExchangeList() == null || this.companyLoginManager.getBridgeConfiguration().getExchangeList().getISEShares() == null || !this.companyLoginManager.getBridgeConfiguration().getExchangeList().getISEShares().isIcebergEnabled()) ? false : true;
    }

    /**
     * Null is never a market type. Otherwise the type counts as market when its key matches any of
     * the five listed OrderType2 codes.
     */
    public boolean isMarketOrderType(OrderType type) {
        return type != null && (type.getKey().equals(OrderType2.MKT.getCode()) || type.getKey().equals(OrderType2.MKTBEST.getCode()) || type.getKey().equals(OrderType2.STP.getCode()) || type.getKey().equals(OrderType2.MPY.getCode()) || type.getKey().equals(OrderType2.STPMKTBEST.getCode()));
    }

    /**
     * Reports whether the segment's exchange entry carries order-type help text. The next method
     * does the same for time-in-force text.
     */
    public boolean hasOrderTypeInfo(MarketSegment marketSegment) {
        return getExchangeListItem(marketSegment).getOrderTypeInfo() != null;
    }

    public boolean hasTimeInForceTypeInfo(MarketSegment marketSegment) {
        return getExchangeListItem(marketSegment).getTimeInForceTypeInfo() != null;
    }

    /**
     * This interface and the two below it share the same success and failure shape for the place,
     * submit and send flows.
     */
    public interface OrderConfirmCallback {
        void onFailure(ResultException error);

        void onSuccess(MTXBridgeOrderResponseData response);
    }

    public interface OrderResultCallback {
        void onFailure(ResultException error);

        void onSuccess(MTXBridgeOrderResponseData response);
    }

    public interface OrderSubmitCallback {
        void onFailure(ResultException error);

        void onSuccess(MTXBridgeOrderResponseData response);
    }

    public static class OrderFailure extends ResultException {
    }

    public interface OrderListCallback {
        void onFailure(ResultException error);

        void onSuccess(OrderListInteractionResponse response);
    }

    /**
     * onWarning carries the risk message from a successful check. onRejected signals a failed
     * check.
     */
    public interface RiskCheckCallback {
        void onRejected();

        void onWarning(RiskMessageResponseItem riskMessageResponseItem);
    }

    /**
     * Receives the parsed transaction limit, with 0 standing for unavailable.
     */
    public interface TransactionLimitCallback {
        void onLimitLoaded(double limit);
    }
}
