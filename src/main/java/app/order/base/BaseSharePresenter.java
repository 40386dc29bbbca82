/*
 * Drives a share-order entry screen: it keeps the form state (symbol, side, price, quantity, order
 * type and time, transaction type, account), fills and checks it from market data, and sends the
 * order after a risk check. Price data arrives in one of three ways, chosen by the subclass flags:
 * a one-off snapshot through applyMarketData, streaming symbol quotes through onSymbolUpdate, or
 * depth updates through onDepthUpdate. The streaming callbacks hop to the main thread before they
 * touch state. onViewAttached2 must run before most other calls: it registers the callbacks, picks
 * the account, loads transaction types and buying power, and replays an order edit that was queued
 * earlier. loadSymbol resets the form for each new symbol and starts the data request. submitOrder
 * runs the risk check and then confirmOrder, which either sends the order or shows its JSON for
 * approval.
 */
package app.order.base;

import android.os.Handler;
import android.os.Looper;

import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.evrozo.mobile.mtxbussinessinteractions.data.OrderTime;
import com.evrozo.mobile.mtxbussinessinteractions.data.OrderType;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.RequestSymbolType;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.OrderQuantitytBarProperty;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.login.MTXBridgeAccountItem;
import com.belmenex.bridgemodule.data.models.login.MTXBridgeRight;
import com.belmenex.bridgemodule.data.models.login.MTXBridgeTransactionTypeRight;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeMarketData;
import com.belmenex.bridgemodule.models.response.RiskMessageResponseItem;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.SwapType;

import com.google.gson.Gson;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.nav.BasePresenter;
import h.d.d.d.h.business.LifecycleListener;
import app.logging.LogLevel;
import app.logging.Logger;
import app.task.ResultException;
import app.auth.session.BridgeRequestService;
import app.auth.session.MarketDataRequester;
import app.auth.session.MarketDataSubscriber;
import app.auth.session.UserSettings;
import app.auth.session.ViopAfterHoursChecker;
import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager;
import app.auth.session.OrderManager;
import app.trade.order.panel.AlertType;
import app.trading.codes.OrderType2;
import app.trading.codes.TimeInForce;
import app.trading.codes.Side;
import app.trading.codes.MarketSegment;
import app.trading.codes.Language;
import app.trading.codes.CodeCategory;
import app.bridge.BridgeSession;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements both feed callbacks so that onViewAttached2 can register this instance with
 * marketDataFeed. Every view call casts getView() to OrderEntryView. Subclasses supply the market
 * segment, quantity step, transaction-type catalogue, data-mode flags, order building and
 * validation through the abstract methods at the end of the class.
 */
public abstract class BaseSharePresenter<VC extends OrderEntryView>
        extends BasePresenter<VC>
        implements OrderEntryPresenter2<VC>,
        MarketDataSubscriber.DepthUpdateCallback,
        MarketDataSubscriber.SymbolUpdateCallback {
    // Tolerance used when checking that a price is a multiple of the tick size.
    private final Double EPSILON = 1e-12;
    /**
     * Holds the JSON given to loadOrderForEdit while the view is not yet attached. onViewAttached2
     * reads it once, clears it, and replays the edit.
     */
    private String pendingOrderKey;
    /**
     * The symbol the form is bound to. Feed callbacks for any other symbol are dropped, and
     * setSelectedSymbol ignores a request for the symbol already selected.
     */
    private String selectedSymbol;
    /**
     * Set true at the end of onViewAttached2 and false in onViewDetached2. loadOrderForEdit queues
     * its argument while this is false.
     */
    private boolean loaded;
    /**
     * True until the first attach finishes. The first attach loads transaction types and buying
     * power; later attaches call refreshView instead.
     */
    private boolean initialLoad;
    /**
     * Starts true and is cleared by both loadPosition callbacks. setConfirmEnabled also writes it.
     * refreshPositions does nothing while it is true.
     */
    private boolean positionLoading;
    private Side side;
    /**
     * Lets updatePositionQuantity auto-fill the quantity once. loadSymbol and setSymbolText set it
     * back to true, so the fill repeats per symbol or account.
     */
    private boolean needsQuantityInit;
    private OrderType orderType;
    private OrderTime orderTime;
    /**
     * Chooses the "available" figure: true shows availableQuantity with 0 decimals, false shows
     * availableAmount with the price decimals.
     */
    private boolean isQuantityMode;
    private String riskMessageKey;
    /**
     * Decimal places used to format and parse prices. loadSymbol takes it from the symbol's
     * fraction, or uses 2 when the symbol or its fraction is null.
     */
    private int fractionDigits;
    private Double availableQuantity;
    private Double price;
    private Double priceStep;
    /**
     * Picks which quote fills an empty price when a symbol loads. null behaves the same as LAST.
     */
    private PriceReference priceSource;
    private Double quantity;
    private Double availableAmount;
    private Double lastPrice;
    private Double highPrice;
    private Double lowPrice;
    private Double dayChangePercent;
    /**
     * Stored as yyyyMMdd for the order and shown to the user as dd.MM.yyyy. It stays null unless a
     * GoodTillDate time is chosen and a date is set or loaded from an edited order.
     */
    private String expireDate;
    /**
     * Lets the streaming path set the price only from the first quote after loadSymbol. Later
     * quotes only refresh the summary.
     */
    private boolean firstQuoteUpdate;
    private Double limitUp;
    private Double limitDown;
    private Double askPrice;
    private Double bidPrice;
    /**
     * Starts false. When true, stepping and typing a price are held between limitDown and limitUp.
     */
    private boolean priceLimitEnabled;
    private final Logger logger;
    private final ViopAfterHoursChecker viopAfterHoursChecker;
    private final LoginManager loginManager;
    private final OrderManager orderService;
    private final MarketDataSubscriber marketDataFeed;
    private final LocaleFormatter dateFormatter;
    private final UserSettings userSettings;
    private final CompanyLoginManager companyLoginManager;
    private final NumberFormatter numberFormatter;
    private final MarketDataRequester symbolRepository;
    private final Gson orderMapper;
    private final BridgeRequestService positionService;
    private final OrderQuantitytBarProperty quantityBarProperty;
    private MAKSymbol symbolData;
    private MTXBridgeAccountItem accountItem;
    private MTXBridgePositionList positionList;
    /**
     * Price handed in before the symbol's data arrives. The first price fill uses it in place of
     * the quote and then clears it.
     */
    private Double pendingPrice;
    /**
     * Quantity handed in before a symbol loads. loadSymbol applies it, or updatePositionQuantity
     * does for an auto-filled sell when no position quantity exists.
     */
    private Double pendingQuantity;
    /**
     * The order being edited, parsed from JSON. While it is set, each price fill ends by calling
     * loadEditOrder, which overwrites price, quantity, side and types with the order's values.
     */
    private MTXBridgeOrderItem editOrderItem;
    private ArrayList<MTXBridgeItem> transactionTypeItems;
    private MTXBridgeItem selectedTransactionType;
    /**
     * Records whether the filtered transaction types numbered one, two or more. In Two mode the
     * side control is hidden and the non-normal item's title is shown.
     */
    private SelectionCount accountMode;
    private OrderType[] orderTypes;
    /**
     * Cached formatted upper limit for getUpperPriceText. "-1" marks it as not yet computed, and
     * loadSymbol restores that marker.
     */
    private String limitUpText;
    private String limitDownText;
    /**
     * Bound to the main looper so that feed callbacks, whatever thread they arrive on, change
     * state and the view on the main thread.
     */
    private final Handler mainHandler;
    /**
     * True when the side is Sell. Only setSide updates it, and it controls the sell-only position
     * auto-fill and refreshPositions.
     */
    private boolean isSell;

    /**
     * Sets defaults before storing the collaborators: Buy side, quantity mode, 2 decimals, and
     * zero for quantity and the available figures so they start numeric rather than null.
     */
    public BaseSharePresenter(
            ViopAfterHoursChecker viopAfterHoursChecker,
            Logger logger,
            UserSettings userSettings,
            CompanyLoginManager companyLoginManager,
            BridgeRequestService positionService,
            LoginManager loginManager,
            OrderManager orderService,
            MarketDataRequester symbolRepository,
            MarketDataSubscriber marketDataFeed,
            OrderQuantitytBarProperty quantityBarProperty,
            LocaleFormatter dateFormatter,
            NumberFormatter numberFormatter
    ) {
        side = Side.Buy;
        orderType = null;
        orderTime = null;
        fractionDigits = 2;
        availableQuantity = 0D;
        quantity = 0D;
        limitUp = null;
        limitDown = null;
        askPrice = null;
        bidPrice = null;
        price = null;
        availableAmount = 0D;
        priceStep = null;
        lastPrice = null;
        highPrice = null;
        lowPrice = null;
        dayChangePercent = null;
        pendingPrice = null;
        pendingQuantity = null;
        isQuantityMode = true;
        priceLimitEnabled = false;
        firstQuoteUpdate = true;
        loaded = false;
        initialLoad = true;
        positionLoading = true;
        needsQuantityInit = true;
        expireDate = null;
        riskMessageKey = null;
        // "-1" is the not-yet-computed marker that getPriceText and getUpperPriceText test for.
        limitUpText = "-1";
        limitDownText = "-1";
        orderMapper = new Gson();

        this.logger = logger;
        this.loginManager = loginManager;
        this.orderService = orderService;
        this.marketDataFeed = marketDataFeed;
        this.symbolRepository = symbolRepository;
        this.companyLoginManager = companyLoginManager;
        this.userSettings = userSettings;
        this.positionService = positionService;
        this.viopAfterHoursChecker = viopAfterHoursChecker;
        this.dateFormatter = dateFormatter;
        this.numberFormatter = numberFormatter;
        this.quantityBarProperty = quantityBarProperty;
        // A Handler on the main looper, so posted feed updates run in order on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Asks orderService for the list of valid prices around the last price. It passes 0 for a
     * missing last price or limit, and the symbol's own step when no feed step has arrived. A buy
     * takes the first entry and a sell takes the last, each parsed with fractionDigits and 0 as
     * fallback. An empty list leaves price unchanged. Callers use this when the chosen price came
     * out as zero.
     */
    private void updatePriceFromLadder() {
        List<String> priceList = this.getOrderService().calculatePriceList(
                this.getMarketType(),
                this.symbolData,
                lastPrice != null ? lastPrice : 0.0,
                limitUp != null ? limitUp : 0D,
                limitDown != null ? limitDown : 0D,
                priceStep != null ? priceStep : this.symbolData.getPriceStep()
        );

        if (!priceList.isEmpty()) {
            if (this.getSide().equals(Side.Buy)) {
                this.price = numberFormatter.parseDouble(priceList.get(0), fractionDigits, 0D);
            } else {
                this.price = numberFormatter.parseDouble(priceList.get(priceList.size() - 1), fractionDigits, 0D);
            }
        }
    }

    /**
     * Sends the order once it passes validateOrder, which clears the view's errors and then asks
     * the subclass isOrderValid. The order item is built once, and the same object is logged,
     * shown or sent, and handed to showOrderResult.
     */
    private void confirmOrder() {
        if (!this.validateOrder()) return;

        MTXBridgeOrderItem orderItem = this.buildOrderItem();

        // Logs a one-line summary with Locale.ENGLISH, so decimals use a dot. The price is shown
        // with %.2f and the quantity with %.0f; for example price 12.5 and quantity 100 log as
        // 12.50 and 100.
        this.showPriceDialog(
                LogLevel.INFO,
                String.format(
                        Locale.ENGLISH,
                        "OrderReady -> Transaction Side: %s\nSymbol: %s\nOrderType: %s\nPrice: %.2f\nQuantity: %.0f\nTime: %s\nTransctionType: %s\nMarketCode: %s\nExchangeId: %d",
                        getSide().getDisplayName(),
                        getSymbolData().getSymbolCode(),
                        OrderType2.LMT.getDisplayName(),
                        price,
                        quantity,
                        getOrderTime().getTitleObject().getEn(),
                        getSide().getDisplayName(),
                        getSymbolData().getMarketCode(),
                        getSymbolData().getExchangeId()
                )
        );

        // When user settings do not allow sending without approval, the order JSON goes to the
        // view through showStopError and nothing is sent from here.
        if (!this.getLotSizeProvider().isSendOrdersWithoutApproval()) {
            if (this.getView() != null)
                ((OrderEntryView) this.getView()).showStopError(orderMapper.toJson(orderItem));
            return;
        }

        // The order is sent only when a view is attached; with no view the method ends without
        // sending.
        if (this.getView() != null) {
            ((OrderEntryView) this.getView()).showLoader();
            this.orderService.sendOrder(
                    orderItem,
                    new OrderManager.OrderSubmitCallback() {
                        @Override
                        public void onSuccess(MTXBridgeOrderResponseData data) {
                            // Checked again because the view can detach while the request is in
                            // flight; the loader is hidden only when a view remains.
                            if (BaseSharePresenter.this.getView() != null) {
                                ((OrderEntryView) BaseSharePresenter.this.getView()).hideLoader();
                                ((OrderEntryView) BaseSharePresenter.this.getView()).showOrderResult(data, orderItem);
                            }
                        }

                        @Override
                        public void onFailure(ResultException error) {
                            if (BaseSharePresenter.this.getView() != null) {
                                ((OrderEntryView) BaseSharePresenter.this.getView()).hideLoader();
                                ((OrderEntryView) BaseSharePresenter.this.getView()).showPrice(error);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Main-thread handler for depth updates. It shows ask, bid and, in depth mode, their sizes. It
     * then refreshes the summary with ask and bid only, passing null for last, high, low and day
     * change.
     */
    private void applyBidAsk(Double ask, Double bid, Long askSize, Long bidSize, String symbol) {
        updateBidAskView(ask, bid, askSize, bidSize);
        this.askPrice = ask;
        this.bidPrice = bid;

        if (this.getView() != null) {
            ((OrderEntryView) this.getView()).showOrderSummary(
                    symbol,
                    null,
                    askPrice != null ? numberFormatter.formatFixed(askPrice, fractionDigits) : null,
                    bidPrice != null ? numberFormatter.formatFixed(bidPrice, fractionDigits) : null,
                    null,
                    null,
                    null
            );
        }
    }

    /**
     * Runs on the main thread, posted from onSymbolUpdate. Every quote refreshes the summary, but
     * only the first quote after loadSymbol sets the price. A pendingPrice wins and is used once.
     * A price that is already set is kept. Otherwise priceSource picks the value: null or LAST
     * gives last, ASK gives ask, BID gives bid, LIMIT gives the upper limit for a buy and the
     * lower limit for a sell.
     */
    private void applyRealtimeQuote(String symbol, Double last, Double ask, Double bid, Double high, Double low, Double dayChange, Double limitUpValue, Double limitDownValue, Double step) {
        // The posted runnable can run after the view has detached, so it stops before touching the
        // view.
        if (this.getView() == null) return;

        // Merges the quote's non-null fields into the stored market values and refreshes the
        // summary on every quote.
        pushQuoteToView(symbol, last, ask, bid, high, low, dayChange, limitUpValue, limitDownValue, step);

        // The two branches differ. The depth branch copies high, low, limits and step from this
        // quote even when they are null, and falls back to limitDownValue when no price was
        // chosen. The other branch also shows bid and ask, clears firstQuoteUpdate before filling,
        // and replaces an exact zero price with limitDownValue.
        if (isDepthEnabled()) {
            if (firstQuoteUpdate) {
                if (pendingPrice == null) {
                    if (price == null) {
                        if (priceSource == null) {
                            price = last;
                        } else if (priceSource == PriceReference.LAST) {
                            price = last;
                        } else if (priceSource == PriceReference.ASK) {
                            price = ask;
                        } else if (priceSource == PriceReference.BID) {
                            price = bid;
                        } else if (priceSource == PriceReference.LIMIT) {
                            if (getSide().equals(Side.Buy) && limitUpValue != null) {
                                price = limitUpValue;
                            } else if (getSide().equals(Side.Sell) && limitDownValue != null) {
                                price = limitDownValue;
                            }
                        }
                    }
                } else {
                    price = pendingPrice;
                    pendingPrice = null;
                }

                // These overwrite the stored values with the quote's, nulls included, unlike
                // pushQuoteToView, which keeps the old value when a field is null.
                highPrice = high;
                lowPrice = low;
                limitUp = limitUpValue;
                limitDown = limitDownValue;
                priceStep = step;

                // When nothing above chose a price, such as LIMIT with a missing limit, the lower
                // limit is used when present.
                if (price == null && limitDownValue != null) price = limitDownValue;

                updateTotalAmount();

                // A zero price is replaced: VIOP symbols take a ladder price, a buy takes
                // limitDown, and a sell takes limitUp; otherwise the ladder is used. For example,
                // a buy at 0 with limitDown 9.50 becomes 9.50. The total is then recomputed.
                if (price != null && getView() != null) {
                    if (price == 0D) {
                        if (symbolData.isViop()) updatePriceFromLadder();
                        else if (getSide().equals(Side.Buy) && limitDown != null)
                            price = limitDown;
                        else if (getSide().equals(Side.Sell) && limitUp != null)
                            price = limitUp;
                        else
                            updatePriceFromLadder();
                        updateTotalAmount();
                    }

                    ((OrderEntryView) getView()).showSymbol(numberFormatter.formatWithGrouping(price, fractionDigits, false));
                }

                // Cleared only after the fill, so each later quote goes only through
                // pushQuoteToView.
                firstQuoteUpdate = false;
                // An edited order's own price and quantity replace whatever was just chosen.
                if (this.editOrderItem != null) loadEditOrder();
            }
        } else {
            // Sizes are passed as 0; updateBidAskView shows them only in depth mode.
            updateBidAskView(ask, bid, 0L, 0L);
            if (firstQuoteUpdate) {
                firstQuoteUpdate = false;
                if (pendingPrice == null) {
                    if (price == null) {
                        if (priceSource == null) {
                            price = last;
                        } else if (priceSource == PriceReference.LAST) {
                            price = last;
                        } else if (priceSource == PriceReference.ASK) {
                            price = ask;
                        } else if (priceSource == PriceReference.BID) {
                            price = bid;
                        } else if (priceSource == PriceReference.LIMIT) {
                            if (getSide().equals(Side.Buy) && limitUpValue != null) {
                                price = limitUpValue;
                            } else if (getSide().equals(Side.Sell) && limitDownValue != null) {
                                price = limitDownValue;
                            }
                        }
                    }
                } else {
                    price = pendingPrice;
                    pendingPrice = null;
                }
                // When limitDownValue is null this sets price to null, and the display step below
                // is then skipped.
                if (price != null && price == 0D) price = limitDownValue;
                priceStep = step;
                updateTotalAmount();
                if (price != null && getView() != null) {
                    // Uses <= so a negative price also takes the fallback.
                    if (price <= 0) {
                        if (symbolData.isViop()) updatePriceFromLadder();
                        else if (getSide().equals(Side.Buy) && limitDown != null)
                            price = limitDown;
                        else if (getSide().equals(Side.Sell) && limitUp != null) price = limitUp;
                        else updatePriceFromLadder();
                        updateTotalAmount();
                    }
                    ((OrderEntryView) getView()).showSymbol(numberFormatter.formatWithGrouping(price, fractionDigits, false));
                }

                if (this.editOrderItem != null) loadEditOrder();
            }
        }
    }

    /**
     * Snapshot callback from requestMarketData. Unlike the streaming path, it runs on every
     * response, but it fills price only while price is still null. All stored market fields are
     * overwritten from the response. A missing ask or bid becomes 0 so the zero tests below can
     * compare without unboxing null.
     */
    private void applyMarketData(String symbol, MTXBridgeMarketData data) {
        // A null response is replaced with an empty object so the getters below can still be
        // called.
        if (data == null) data = new MTXBridgeMarketData();
        updateBidAskView(data.getAskPx(), data.getBidPx(), 0L, 0L);
        limitDown = data.getLimitDown();
        limitUp = data.getLimitUp();
        priceStep = data.getPriceStep();
        askPrice = data.getAskPx() != null ? data.getAskPx() : 0D;
        bidPrice = data.getBidPx() != null ? data.getBidPx() : 0D;
        lastPrice = data.getLastPx();
        highPrice = data.getHigh();
        lowPrice = data.getLow();
        dayChangePercent = data.getDayChangePerc();

        // Price choice: LAST or null uses last, or the day close when last is null or 0, or else
        // 0. ASK and BID use that quote, or the day close when it is 0, or else 0. LIMIT uses
        // limitUp for a buy and limitDown for a sell. For example, last 0 with day close 12.40
        // gives 12.40.
        if (pendingPrice == null) {
            if (price == null) {
                if (priceSource == null) {
                    if (lastPrice == null || lastPrice == 0D) {
                        price = data.getDayClose() != null && data.getDayClose() != 0D ? data.getDayClose() : 0D;
                    } else {
                        price = lastPrice;
                    }
                } else if (priceSource == PriceReference.LAST) {
                    if (lastPrice == null || lastPrice == 0D) {
                        price = data.getDayClose() != null && data.getDayClose() != 0D ? data.getDayClose() : 0D;
                    } else {
                        price = lastPrice;
                    }
                } else if (priceSource == PriceReference.ASK) {
                    if (askPrice == 0D) {
                        price = data.getDayClose() != null && data.getDayClose() != 0D ? data.getDayClose() : 0D;
                    } else {
                        price = askPrice;
                    }
                } else if (priceSource == PriceReference.BID) {
                    if (bidPrice == 0D) {
                        price = data.getDayClose() != null && data.getDayClose() != 0D ? data.getDayClose() : 0D;
                    } else {
                        price = bidPrice;
                    }
                } else if (priceSource == PriceReference.LIMIT) {
                    if (getSide().equals(Side.Buy) && limitUp != null) {
                        price = limitUp;
                    } else if (getSide().equals(Side.Sell)) {
                        if (limitDown != null) {
                            price = limitDown;
                        }
                    }
                }
            }
        } else {
            // A pending price wins over any quote and is consumed once.
            price = pendingPrice;
            pendingPrice = null;
        }

        if (getView() != null) {
            if (getView() != null) {
                ((OrderEntryView) getView()).showOrderSummary(symbol,
                        data.getLastPx() != null ? numberFormatter.formatFixed(data.getLastPx(), fractionDigits) : null,
                        askPrice != null ? numberFormatter.formatFixed(askPrice, fractionDigits) : null,
                        bidPrice != null ? numberFormatter.formatFixed(bidPrice, fractionDigits) : null,
                        data.getHigh() != null ? numberFormatter.formatFixed(data.getHigh(), fractionDigits) : null,
                        data.getLow() != null ? numberFormatter.formatFixed(data.getLow(), fractionDigits) : null,
                        data.getDayChangePerc() != null ? numberFormatter.formatFixed(data.getDayChangePerc(), 2) : null
                );
            }

            // The total is refreshed before the zero-price fallback and again after it.
            updateTotalAmount();

            if (price != null && getView() != null) {
                // Same zero-price fallback as the streaming path. A zero reaches here when neither
                // quote nor day close had a value, or when a pending NaN price was turned into 0.
                if (price.doubleValue() == 0D) {
                    if (symbolData.isViop()) updatePriceFromLadder();
                    else if (getSide().equals(Side.Buy) && limitDown != null)
                        price = limitDown;
                    else if (getSide().equals(Side.Sell) && limitUp != null)
                        price = limitUp;
                    else updatePriceFromLadder();
                    updateTotalAmount();
                }

                ((OrderEntryView) getView()).showSymbol(numberFormatter.formatWithGrouping(price, fractionDigits, false));
            }

            if (editOrderItem != null) {
                loadEditOrder();
            }
        }
    }

    /**
     * Returns the first account whose ID map has an entry for this market whose value equals
     * accountNumber, or null when there is none.
     */
    private MTXBridgeAccountItem findAccountByNumber(String accountNumber) {
        for (MTXBridgeAccountItem account : this.loginManager.getAccountItems2()) {
            for (String key : account.getExchangeAccountID().keySet()) {
                if (
                        key.equals(this.getMarketType().getValue()) &&
                                account.getExchangeAccountID().get(key).equals(accountNumber)
                )
                    return account;
            }
        }
        return null;
    }

    /**
     * Collects every account that has an ID entry for this market, in login-manager order.
     * onViewAttached2 takes the first of these as the default account.
     */
    private List<MTXBridgeAccountItem> getAccountsForExchange() {
        ArrayList<MTXBridgeAccountItem> filtered = new ArrayList<>();
        for (MTXBridgeAccountItem account : this.loginManager.getAccountItems2()) {
            for (String key : account.getExchangeAccountID().keySet()) {
                if (
                        key.equals(this.getMarketType().getValue())
                ) filtered.add(account);
            }
        }
        return filtered;
    }

    /**
     * Result of loadBuyingPower. It hides the loader that method showed and displays the amount
     * with 2 decimals. In amount mode it also updates the available figure.
     */
    private void onBuyingPowerLoaded(double value) {
        this.availableAmount = value;
        if (this.getView() != null) {
            ((OrderEntryView) this.getView()).hideLoader();
            ((OrderEntryView) this.getView()).showLimitError(numberFormatter.formatFixed(availableAmount, 2));
            if (!this.isQuantityMode)
                ((OrderEntryView) this.getView()).showSymbolError(numberFormatter.formatFixed(availableAmount, 2));
        }
    }

    /**
     * Rebuilds transactionTypeItems from the subclass catalogue for the current side and account,
     * then picks a default and sets accountMode. Selection and list are reset first, so an early
     * return leaves them null and empty.
     */
    private void loadTransactionTypes() {
        selectedTransactionType = null;
        transactionTypeItems = new ArrayList<>();

        // With no account there is nothing to filter by; the mode becomes Single and the title is
        // blanked.
        if (accountItem == null) {
            accountMode = SelectionCount.Single;
            ((OrderEntryView) getView()).showAlert("");
            return;
        }

        List<MTXBridgeTransactionTypeRight> exchangeRights = accountItem.getTransactionTypeRights();
        // Only when the account grants no rights and the catalogue is empty does it report an
        // error. In that case the list stays empty and accountMode keeps its previous value.
        if (exchangeRights.isEmpty() && getTransactionTypeItems().isEmpty()) {
            ((OrderEntryView) getView()).showErrorType(OrderErrorType.NO_ACCOUNT_TRANSACTION_TYPE_RIGHTS, "");
            return;
        }

        // Uses only the first rights entry for this market and, within it, the first right for the
        // current side.
        ArrayList<String> rights = new ArrayList<>();
        for (MTXBridgeTransactionTypeRight rightData : exchangeRights) {
            if (rightData.getExchangeId().equals(getMarketType().getValue())) {
                for (MTXBridgeRight right : rightData.getMtxBridgeRights()) {
                    if (right.getSide().equals(getSide().getStringValue())) {
                        rights.addAll(right.getRightList());
                        break;
                    }
                }
                break;
            }
        }

        for (MTXBridgeItem item : getTransactionTypeItems()) {
            boolean filterSide =
                    item.getSide().equals(side.getStringValue()) ||
                            item.getSide().equals(Side.Both.getStringValue());

            // An empty rights list means no rights filter; items are then kept on side alone,
            // where an item marked Both matches either side.
            if (!rights.isEmpty()) {
                if (filterSide && rights.contains(item.getKey()))
                    transactionTypeItems.add(item);
            } else {
                if (filterSide)
                    transactionTypeItems.add(item);
            }
        }

        // A single item is selected and its title shown.
        if (transactionTypeItems.size() == 1) {
            accountMode = SelectionCount.Single;
            ((OrderEntryView) getView()).showSelectionCount(SelectionCount.Single);

            for (MTXBridgeItem item : transactionTypeItems) {
                selectedTransactionType = item;
                showTransactionTitle(selectedTransactionType);
                break;
            }
        } else if (transactionTypeItems.size() == 2) {
            accountMode = SelectionCount.Two;
            ((OrderEntryView) getView()).setSideVisible(false);
            ((OrderEntryView) getView()).showSelectionCount(SelectionCount.Two);

            for (MTXBridgeItem item : transactionTypeItems) {
                if (item.getCode().toLowerCase().equals("normal")) {
                    selectedTransactionType = item;
                } else {
                    showTransactionTitle(item);
                }
            }
        } else if (transactionTypeItems.size() > 2) {
            accountMode = SelectionCount.Multiple;
            ((OrderEntryView) getView()).showSelectionCount(SelectionCount.Multiple);

            for (MTXBridgeItem item : transactionTypeItems) {
                if (item.getCode().toLowerCase().equals("normal")) {
                    selectedTransactionType = item;
                    showTransactionTitle(selectedTransactionType);
                    break;
                }
            }
        }
    }

    /**
     * Ask and bid are formatted with the price decimals. Sizes are shown with 0 decimals and only
     * in depth mode. Null values are skipped, not blanked.
     */
    private void updateBidAskView(Double ask, Double bid, Long askSize, Long bidSize) {
        if (this.getView() != null) {
            if (ask != null)
                ((OrderEntryView) this.getView()).showSymbol(numberFormatter.formatFixed(ask, fractionDigits));
            if (bid != null)
                ((OrderEntryView) this.getView()).showNote(numberFormatter.formatFixed(bid, fractionDigits));

            if (this.isDepthEnabled()) {
                if (askSize != null)
                    ((OrderEntryView) this.getView()).showInfo(numberFormatter.formatFixed(askSize, 0));
                if (bidSize != null)
                    ((OrderEntryView) this.getView()).showAccountError(numberFormatter.formatFixed(bidSize, 0));
            }
        }
    }

    /**
     * Merges non-null quote fields into the stored values and refreshes the summary from the
     * merged state. A missing day change falls back to the symbol's difference percent, so
     * symbolData must be set. Callers check that the view is attached.
     */
    private void pushQuoteToView(String symbol, Double last, Double ask, Double bid, Double high, Double low, Double dayChange, Double limitUpValue, Double limitDownValue, Double step) {
        if (limitDownValue != null) {
            limitDown = limitDownValue;
        }
        if (limitUpValue != null) {
            limitUp = limitUpValue;
        }
        if (ask != null) {
            askPrice = ask;
        }
        if (bid != null) {
            bidPrice = bid;
        }
        if (last != null) {
            lastPrice = last;
        }
        if (high != null) {
            highPrice = high;
        }
        if (low != null) {
            lowPrice = low;
        }
        if (dayChange != null) {
            dayChangePercent = dayChange;
        } else {
            dayChangePercent = symbolData.getDifferencePercent();
        }

        ((OrderEntryView) getView()).showOrderSummary(symbol,
                lastPrice != null ? numberFormatter.formatFixed(lastPrice, fractionDigits) : null,
                askPrice != null ? numberFormatter.formatFixed(askPrice, fractionDigits) : null,
                bidPrice != null ? numberFormatter.formatFixed(bidPrice, fractionDigits) : null,
                highPrice != null ? numberFormatter.formatFixed(highPrice, fractionDigits) : null,
                lowPrice != null ? numberFormatter.formatFixed(lowPrice, fractionDigits) : null,
                dayChangePercent != null ? numberFormatter.formatFixed(dayChangePercent, 2) : null
        );
    }

    /**
     * Takes the available quantity from the first position matching the symbol. If no position
     * matches, the previous value is kept. Subclasses that round shares truncate a positive value,
     * so 12.7 becomes 12.
     */
    private void updatePositionQuantity(String symbol) {
        if (symbol == null || symbol.isEmpty() || positionList == null) return;

        for (MTXBridgePositionItem newPosition : positionList.getPositionItem()) {
            if (!newPosition.getSymbol().equals(symbol)) continue;
            availableQuantity = newPosition.getQtyAvailable();

            if (this.shouldRoundShares() && availableQuantity > 0) {
                BigDecimal roundedValue = new BigDecimal(availableQuantity).setScale(0, RoundingMode.DOWN);
                if (roundedValue != null) availableQuantity = roundedValue.doubleValue();
            }
            break;
        }

        // For a sell with auto-fill, runs once per needsQuantityInit. It uses the position
        // quantity when positive, else the pending quantity, else 1 or the user's default order
        // quantity for this market. An empty or "0" setting is skipped. For example, no position,
        // no pending quantity and a setting of "100" give 100.
        if (shouldAutoFillQuantity() && needsQuantityInit && isSell) {
            if (availableQuantity > 0) {
                quantity = availableQuantity;
            } else if (pendingQuantity != null) {
                quantity = pendingQuantity;
            } else {
                quantity = 1D;
                if (this.userSettings != null) {
                    if (this.getMarketType().equals(MarketSegment.ISE_Shares)) {
                        String v = userSettings.getOrderQuantity1();
                        if (!v.isEmpty() && !v.equals("0")) quantity = Double.parseDouble(v);
                    } else {
                        String v = userSettings.getVOrderQuantity1();
                        if (!v.isEmpty() && !v.equals("0")) quantity = Double.parseDouble(v);
                    }
                }
            }

            ((OrderEntryView) getView()).showMessage(numberFormatter.formatFixed(quantity, 0));
            updateTotalAmount();
            // Cleared so that later position refreshes update only the available figure, not the
            // quantity the user may have edited.
            needsQuantityInit = false;
        }
        ((OrderEntryView) getView()).showSymbolError(numberFormatter.formatFixed(this.isQuantityMode ? availableQuantity : availableAmount, this.isQuantityMode ? 0 : getFractionDigits()));
    }

    /**
     * Shows the Turkish title when the session language is TR and the English one otherwise. An
     * item with no title shows "-".
     */
    private void showTransactionTitle(MTXBridgeItem item) {
        if (item.getTitle() != null)
            ((OrderEntryView) getView()).showAlert(this.isTurkishLocale() ? item.getTitle().getTr() : item.getTitle().getEn());
        else
            ((OrderEntryView) getView()).showAlert("-");
    }

    protected Double getPrice() {
        return price;
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        // Writes the same flag the position callbacks clear; refreshPositions is skipped while it
        // is true.
        positionLoading = enabled;
    }

    /**
     * Raises the price by one tick. A null price starts from 0, and nothing else happens without a
     * symbol or view. After each step the price is formatted and reparsed with fractionDigits to
     * drop floating error, so 10.00 + 0.01 is stored as 10.01.
     */
    @Override
    public void showConfirmDialog() {
        if (price == null) price = 0D;

        if (this.symbolData == null || this.getView() == null) return;

        // Warrants and options need only a non-negative result. Other symbols need a result above
        // zero, and within limits when limit checking is on.
        if (this.symbolData.isWarrant() || this.symbolData.isOption()) {
            double symbolPriceStepToSend;
            // Warrants get their tick from getPriceStepAsDouble with false as the last argument, with
            // 0.01 used when it returns 0. Options use the feed step or the symbol step.
            if (this.symbolData.getSymbolType() != null && this.symbolData.isWarrant()) {
                symbolPriceStepToSend = this.orderService.getPriceStepAsDouble(price, this.symbolData.getSymbolType(), false);
                if (symbolPriceStepToSend == 0D) symbolPriceStepToSend = 0.01;
            } else {
                symbolPriceStepToSend = priceStep != null ? priceStep : this.symbolData.getPriceStep();
            }

            if (price + symbolPriceStepToSend >= 0D) {
                price += symbolPriceStepToSend;
                price = numberFormatter.parseDouble(numberFormatter.formatFixed(price, fractionDigits), fractionDigits, 0D);

                ((OrderEntryView) getView()).showSymbol(numberFormatter.formatWithGrouping(price, fractionDigits, false));
                updateTotalAmount();
            }
        } else {
            double symbolPriceStepToSend;
            // ISE shares take the tick for the current price from orderService, with true as the
            // last argument; other markets use the feed step or the symbol step.
            if (this.getMarketType() == MarketSegment.ISE_Shares)
                symbolPriceStepToSend = this.orderService.getPriceStepAsDouble(price, this.symbolData.getSymbolType(), true);
            else {
                symbolPriceStepToSend = priceStep != null ? priceStep : this.symbolData.getPriceStep();
            }
            // A zero tick would leave the price stuck, so 0.01 is used instead.
            if (symbolPriceStepToSend == 0D) symbolPriceStepToSend = 0.01;

            if (this.isPriceLimitEnabled()) {
                if (limitUp != null && limitDown != null) {
                    // With both limits known, the new price must be at least limitDown and at most
                    // limitUp, and a limitUp of 0 counts as no upper bound.
                    if ((price + symbolPriceStepToSend <= limitUp || limitUp == 0D) && price + symbolPriceStepToSend >= limitDown) {
                        price += symbolPriceStepToSend;
                        price = numberFormatter.parseDouble(numberFormatter.formatFixed(price, fractionDigits), fractionDigits, 0D);

                        ((OrderEntryView) getView()).showSymbol(numberFormatter.formatWithGrouping(price, fractionDigits, false));
                        updateTotalAmount();
                    }
                } else if (0D < price + symbolPriceStepToSend) {
                    price += symbolPriceStepToSend;
                    price = numberFormatter.parseDouble(numberFormatter.formatFixed(price, fractionDigits), fractionDigits, 0D);

                    ((OrderEntryView) getView()).showSymbol(numberFormatter.formatWithGrouping(price, fractionDigits, false));
                    updateTotalAmount();
                }
            } else if (0D < price + symbolPriceStepToSend) {
                price += symbolPriceStepToSend;
                price = numberFormatter.parseDouble(numberFormatter.formatFixed(price, fractionDigits), fractionDigits, 0D);

                ((OrderEntryView) getView()).showSymbol(numberFormatter.formatWithGrouping(price, fractionDigits, false));
                updateTotalAmount();
            }
        }
    }

    /**
     * The argument is used as an account number. The account is switched and saved as the session
     * key, then the transaction types, buying power and position for the current symbol are
     * reloaded. The position quantity is reset so a sell re-fills it.
     */
    @Override
    public void setSymbolText(String symbol) {
        this.accountItem = findAccountByNumber(symbol);
        ((OrderEntryView) this.getView()).showTitle(symbol);

        this.loginManager.saveSessionKey(symbol);
        this.loadTransactionTypes();
        this.loadBuyingPower(CodeCategory.F);
        this.availableQuantity = 0D;
        this.needsQuantityInit = true;
        this.loadPosition(selectedSymbol);
    }

    protected MarketDataSubscriber getMarketDataFeed() {
        return marketDataFeed;
    }

    protected Double getQuantity() {
        return quantity;
    }

    @Override
    public void loadOrderTypes() {
        // Types are offered only once a symbol is selected; getOrderTypes fetches and caches them
        // on first use.
        if (selectedSymbol != null) {
            OrderType[] types = getOrderTypes();
            if (this.getView() != null && types != null) {
                ((OrderEntryView) this.getView()).showOrderTypes(getOrderTypes());
            }
        }
    }

    @Override
    public void refreshAccount() {
        this.getView().showPriceError(this.orderService.getOrderTypeInfo(this.getMarketType()));
    }

    /**
     * Registers both feed callbacks, shows the side and the quantity-bar state, and resolves the
     * account. It loads account data on first attach and restores the screen on later ones, then
     * marks the presenter loaded.
     */
    @Override
    protected void onViewAttached2() {
        marketDataFeed.setSymbolUpdateCallback(this);
        marketDataFeed.setDepthUpdateCallback(this);

        ((OrderEntryView) this.getView()).showPreset(side);
        if (this.quantityBarProperty.getValue()) {
            ((OrderEntryView) this.getView()).showRetry();
        } else {
            ((OrderEntryView) this.getView()).showCancelled();
        }

        // The value from getDeviceId is matched as an account number. When it finds no account,
        // the first account for this market is used and its ID is saved as the session key.
        String configuredAccount = loginManager.getDeviceId();
        if (configuredAccount != null && configuredAccount.length() > 0)
            accountItem = findAccountByNumber(configuredAccount);

        if (accountItem == null) {
            List<MTXBridgeAccountItem> contracts = getAccountsForExchange();
            if (contracts.size() > 0) {
                accountItem = contracts.get(0);
                loginManager.saveSessionKey(accountItem.getExchangeAccountID().get(this.getMarketType().getValue()));
            }
        }

        if (initialLoad) {
            this.loadTransactionTypes();
            this.loadBuyingPower(CodeCategory.F);

            if (accountItem != null) {
                ((OrderEntryView) this.getView()).showTitle(accountItem.getExchangeAccountID().get(this.getMarketType().getValue()));
            } else {
                ((OrderEntryView) this.getView()).showTitle("");
            }
        }

        // On first attach the quantity text is blanked; later attaches restore all fields through
        // refreshView. initialLoad is still true here on the first pass.
        if (!this.isInitialLoad())
            this.refreshView();
        else
            ((OrderEntryView) this.getView()).showMessage("");

        loaded = true;
        initialLoad = false;

        // Replayed after loaded is set so that loadOrderForEdit runs instead of queuing the JSON
        // again.
        if (pendingOrderKey != null) {
            String orderKey = pendingOrderKey;
            pendingOrderKey = null;
            this.loadOrderForEdit(orderKey);
        }

        // These toggle the view according to whether info text exists for this market's order
        // types and time-in-force types.
        if (this.orderService.hasOrderTypeInfo(this.getMarketType()))
            ((OrderEntryView) this.getView()).showDefaults();
        else
            ((OrderEntryView) this.getView()).showEmptyState();

        if (this.orderService.hasTimeInForceTypeInfo(this.getMarketType()))
            ((OrderEntryView) this.getView()).hideReview();
        else
            ((OrderEntryView) this.getView()).enableSubmit();
    }

    @Override
    public void clearErrors() {
        // Copies the stored ask into the price, when a symbol is selected and an ask is known.
        if (this.getSelectedSymbol() != null && askPrice != null) {
            this.price = askPrice;
            ((OrderEntryView) this.getView()).showSymbol(numberFormatter.formatWithGrouping(price, fractionDigits, false));
            this.updateTotalAmount();
        }
    }

    @Override
    protected void onViewDetached2() {
        // Drops every feed subscription; onViewAttached2 registers the callbacks again on the next
        // attach.
        marketDataFeed.unsubscribeAll();
        loaded = false;
    }

    protected String getRiskMessageKey() {
        return riskMessageKey;
    }

    /**
     * Returns this market's entry from the account's ID map, or null when no account is chosen.
     */
    protected String getAccountId() {
        if (accountItem != null)
            return accountItem.getExchangeAccountID().get(this.getMarketType().getValue());

        return null;
    }

    protected String getExpireDate() {
        return expireDate;
    }

    protected OrderTime getOrderTime() {
        return orderTime;
    }

    /**
     * Undoes setQuantityText for the symbol: depth mode drops both subscriptions, and ladder-only
     * mode drops depth. A null or empty symbol is ignored.
     */
    @Override
    public void setPriceText(String symbol) {
        if (symbol == null || symbol.length() == 0) return;

        if (this.isDepthEnabled()) {
            marketDataFeed.unsubscribeSymbolUpdate(symbol);
            marketDataFeed.unsubscribeDepth(symbol);
        } else if (this.isPriceLadderEnabled()) {
            marketDataFeed.unsubscribeDepth(symbol);
        }
    }

    protected OrderType getOrderType() {
        return orderType;
    }

    protected LoginManager getAccountRepository() {
        return loginManager;
    }

    protected Side getSide() {
        return side;
    }

    @Override
    public void setPriceReference(PriceReference priceSource) {
        this.priceSource = priceSource;
    }

    protected MAKSymbol getSymbolData() {
        return symbolData;
    }

    /**
     * Filters on the feed thread by symbol, then posts the work so applyRealtimeQuote runs in
     * order on the main thread.
     */
    @Override
    public void onSymbolUpdate(String symbol, Double last, Double ask, Double bid, Double high, Double low,
            Double dayChange, Double limitUpValue, Double limitDownValue, Double step) {
        if (selectedSymbol == null || !selectedSymbol.equals(symbol)) return;
        mainHandler.post(() -> applyRealtimeQuote(symbol, last, ask, bid, high, low, dayChange, limitUpValue, limitDownValue, step));
    }

    protected MTXBridgeItem getSelectedTransactionType() {
        return selectedTransactionType;
    }

    /**
     * Shows the loader and runs the server risk check for symbol, market and side. In each
     * callback path the loader is hidden before confirmOrder runs, or when the user dismisses the
     * prompt.
     */
    @Override
    public void submitOrder() {
        ((OrderEntryView) this.getView()).showLoader();

        this.orderService.checkRisk(
                this.getSelectedSymbol(),
                this.getMarketType().getValue(),
                this.getSide().getStringValue(),
                new OrderManager.RiskCheckCallback() {
                    @Override
                    public void onRejected() {
                        // For symbols whose swap type matches BRUT, the user must accept a
                        // BRUT_SWAP alert first; start continues to confirmOrder and stop only
                        // hides the loader.
                        if (BaseSharePresenter.this.getSymbolData() != null && BaseSharePresenter.this.getSymbolData().getSwapType() != null
                                && BaseSharePresenter.this.getSymbolData().getSwapType().equals(SwapType.BRUT.getText())) {
                            if (BaseSharePresenter.this.getView() != null) {
                                ((OrderEntryView) BaseSharePresenter.this.getView()).showPortfolio(AlertType.BRUT_SWAP, "", new LifecycleListener() {
                                    @Override
                                    public void start() {
                                        ((OrderEntryView) BaseSharePresenter.this.getView()).hideLoader();
                                        BaseSharePresenter.this.confirmOrder();
                                    }

                                    @Override
                                    public void stop() {
                                        ((OrderEntryView) BaseSharePresenter.this.getView()).hideLoader();
                                    }
                                });
                            }
                        } else {
                            if (BaseSharePresenter.this.getView() != null) {
                                ((OrderEntryView) BaseSharePresenter.this.getView()).hideLoader();
                                BaseSharePresenter.this.confirmOrder();
                            }
                        }
                    }

                    @Override
                    public void onWarning(RiskMessageResponseItem data) {
                        // The risk key is stored before the prompt so that buildOrderItem can read
                        // it through getRiskMessageKey. An empty message skips the prompt.
                        riskMessageKey = data.getRiskMessageKey();
                        if (data.getRiskMessage() != null && !data.getRiskMessage().isEmpty()) {
                            if (BaseSharePresenter.this.getView() != null) {
                                ((OrderEntryView) BaseSharePresenter.this.getView()).showPortfolio(AlertType.RISK_MESSAGE, data.getRiskMessage(), new LifecycleListener() {
                                    @Override
                                    public void start() {
                                        ((OrderEntryView) BaseSharePresenter.this.getView()).hideLoader();
                                        BaseSharePresenter.this.confirmOrder();
                                    }

                                    @Override
                                    public void stop() {
                                        ((OrderEntryView) BaseSharePresenter.this.getView()).hideLoader();
                                    }
                                });
                            }
                        } else {
                            if (BaseSharePresenter.this.getView() != null) {
                                ((OrderEntryView) BaseSharePresenter.this.getView()).hideLoader();
                                BaseSharePresenter.this.confirmOrder();
                            }
                        }
                    }
                }
        );
    }

    protected UserSettings getLotSizeProvider() {
        return userSettings;
    }

    protected Double getPriceStep() {
        return priceStep;
    }

    protected MarketDataRequester getSymbolRepository() {
        return symbolRepository;
    }

    protected Double getAvailableAmount() {
        return availableAmount;
    }

    /**
     * true picks the last item whose code is not "normal"; false picks the first "normal" item.
     * For example, with items normal, X, Y, true selects Y. When no item matches, the selection is
     * unchanged.
     */
    @Override
    public void setSideBuy(boolean isBuy) {
        for (MTXBridgeItem item : transactionTypeItems) {
            if (isBuy) {
                if (item.getCode().toLowerCase().equals("normal")) continue;
                selectedTransactionType = item;
            } else {
                if (item.getCode().toLowerCase().equals("normal")) {
                    selectedTransactionType = item;
                    break;
                }
            }
        }
    }

    @Override
    public void setDate(int year, int month, int day) {
        // Stored as yyyyMMdd for the order and shown as dd.MM.yyyy; how month is numbered depends
        // on the caller and the formatter.
        this.expireDate = dateFormatter.formatDateParts(year, month, day, "yyyyMMdd");
        ((OrderEntryView) this.getView()).showPortfolioError(dateFormatter.formatDateParts(year, month, day, "dd.MM.yyyy"));
    }

    /**
     * Fills the quantity with the maximum. In quantity mode it is the available position; in
     * amount mode it is the whole units the amount buys, so 1000 at price 7.5 gives floor(133.3),
     * which is 133.
     */
    @Override
    public void showValidity() {
        if (this.getSelectedSymbol() == null || price == null) return;

        if (isQuantityMode) {
            setQuantityValue(availableQuantity);
        } else if (availableAmount > 0) {
            setQuantityValue(Math.floor(availableAmount / price));
        }
    }

    protected boolean isInitialLoad() {
        return initialLoad;
    }

    public boolean isPriceLimitEnabled() {
        return priceLimitEnabled;
    }

    /**
     * The loading indicator follows isDepthEnabled and is set before the symbol check. Depth mode
     * subscribes to quotes and depth, and ladder-only mode subscribes to depth.
     */
    @Override
    public void setQuantityText(String symbol) {
        if (this.getView() != null) {
            ((OrderEntryView) this.getView()).setLoading(this.isDepthEnabled());
        }

        if (symbol == null || symbol.length() == 0) return;

        if (this.isDepthEnabled()) {
            marketDataFeed.subscribeSymbolUpdate(symbol);
            marketDataFeed.subscribeDepth(symbol);
        } else if (this.isPriceLadderEnabled()) {
            marketDataFeed.subscribeDepth(symbol);
        }
    }

    @Override
    public String getQuantityText() {
        // Returns the current price formatted with fractionDigits, or an empty string when no
        // symbol or price is set; setTotalAmountText relies on that empty string.
        if (selectedSymbol != null && price != null) {
            return numberFormatter.formatFixed(price, fractionDigits);
        }
        return "";
    }

    /**
     * Same symbol filter and main-thread hop as onSymbolUpdate.
     */
    @Override
    public void onDepthUpdate(String symbol, Double ask, Double bid, Long askSize, Long bidSize) {
        if (selectedSymbol == null || !selectedSymbol.equals(symbol)) return;

        mainHandler.post(() -> applyBidAsk(ask, bid, askSize, bidSize, symbol));
    }

    protected boolean isQuantityMode() {
        return isQuantityMode;
    }

    protected boolean isSellSelected() {
        return isSell;
    }

    @Override
    public void setBridgeItem(MTXBridgeItem item) {
        selectedTransactionType = item;
        ((OrderEntryView) this.getView()).showLimitPriceError(item.getValue());
    }

    public boolean isTurkishLocale() {
        return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue());
    }

    /**
     * Adds one subclass quantity step, or starts at 1 when quantity is null.
     */
    @Override
    public void reloadPrice() {
        if (this.quantity == null) {
            this.quantity = 1D;
        } else {
            this.quantity += this.getQuantityStep();
        }

        if (this.getView() != null) {
            ((OrderEntryView) this.getView()).showMessage(numberFormatter.formatFixed(quantity, 0));
            this.updateTotalAmount();
        }
    }

    @Override
    public void setOrderTime(OrderTime time) {
        // A GoodTillDate time clears the fields so a date can be picked. Any other time drops
        // expireDate and blanks the date display.
        this.orderTime = time;
        ((OrderEntryView) this.getView()).showOrderTime(time);

        if (time.getKey().equals(TimeInForce.GoodTillDate.getStringValue())) {
            ((OrderEntryView) this.getView()).clearFields();
        } else {
            expireDate = null;
            ((OrderEntryView) this.getView()).showPortfolioError("");
            ((OrderEntryView) this.getView()).showSuccess();
        }
    }

    @Override
    public String getPriceText() {
        // Formatted once per symbol and cached. A null limit caches an empty string until
        // loadSymbol resets the marker to "-1".
        if (limitDownText.equals("-1"))
            limitDownText = this.getLimitDown() != null ? numberFormatter.formatFixed(this.getLimitDown(), this.getFractionDigits()) : "";
        return limitDownText;
    }

    @Override
    public void changeOrderType(OrderType orderType) {
        // Compared before the field is overwritten. A new type resets the time to its first time,
        // so that type must offer at least one; the same type re-applies the current time. Market
        // types and other types switch between two view layouts.
        boolean isOrderTypeChanged = !orderType.equals(this.getOrderType());

        this.orderType = orderType;
        ((OrderEntryView) this.getView()).showOrderType(orderType);

        if (isOrderTypeChanged) {
            this.setOrderTime(orderType.getOrderTimes()[0]);
        } else if (this.getOrderTime() != null) {
            this.setOrderTime(this.getOrderTime());
        }

        if (this.orderService.isMarketOrderType(orderType)) {
            ((OrderEntryView) this.getView()).resetErrors();
            ((OrderEntryView) this.getView()).showConfirm();
        } else {
            ((OrderEntryView) this.getView()).resetView();
            ((OrderEntryView) this.getView()).hideSummary();
        }

        this.updateTotalAmount();
    }

    /**
     * Unsubscribes the current symbol, then clears the symbol, market values and order type and
     * time, and zeroes the price, quantity, total and available displays. priceStep, pendingPrice,
     * pendingQuantity and editOrderItem are kept.
     */
    protected void resetState() {
        if (selectedSymbol != null)
            this.setPriceText(selectedSymbol);

        selectedSymbol = null;
        price = null;
        lastPrice = null;
        highPrice = null;
        lowPrice = null;
        dayChangePercent = null;
        symbolData = null;
        availableQuantity = 0D;
        quantity = 0D;
        limitUp = null;
        limitDown = null;
        expireDate = null;
        askPrice = null;
        bidPrice = null;

        ((OrderEntryView) this.getView()).showQuantityError("");
        ((OrderEntryView) this.getView()).showSymbol(numberFormatter.formatWithGrouping(0D, 2, false));
        ((OrderEntryView) this.getView()).showMessage(numberFormatter.formatFixed(quantity, 0));
        ((OrderEntryView) this.getView()).showSizeError(numberFormatter.formatFixed(0D, 2));
        updateBidAskView(0D, 0D, 0L, 0L);
        ((OrderEntryView) this.getView()).showSymbolError(numberFormatter.formatFixed(0D, 0));

        orderType = null;
        orderTime = null;

        ((OrderEntryView) this.getView()).showSuccess();
        ((OrderEntryView) this.getView()).showOrderType(null);
        ((OrderEntryView) this.getView()).showOrderTime(null);
        this.getView().showPortfolioError("");
    }

    @Override
    public void setMarketEnabled(boolean enabled) {
        isQuantityMode = enabled;
        int digits = enabled ? 0 : getFractionDigits();
        if (this.getView() != null) {
            ((OrderEntryView) this.getView()).showSymbolError(numberFormatter.formatFixed(enabled ? availableQuantity != null ? availableQuantity : 0D : availableAmount != null ? availableAmount : 0D, digits));
        }
    }

    /**
     * Copies the edited order into the form. Quantity, price and side come first; any side string
     * other than Buy's becomes Sell. The transaction types are then reloaded for that side. The
     * order type is matched by key through changeOrderType, which also resets the time, and then
     * the order's time and GTD date are matched. Requires editOrderItem to be set; isSell is not
     * updated here.
     */
    protected void loadEditOrder() {
        quantity = editOrderItem.getOrderQty();
        price = editOrderItem.getLimitPrice();
        side = !Side.Buy.getStringValue().equals(editOrderItem.getSide()) ? Side.Sell : Side.Buy;
        ((OrderEntryView) this.getView()).showPreset(side);

        ((OrderEntryView) this.getView()).showMessage(numberFormatter.formatFixed(quantity, 0));

        this.updateTotalAmount();
        this.loadTransactionTypes();

        // The loop variable shadows the field; changeOrderType sets the field, which the check
        // below reads.
        for (OrderType orderType : this.getOrderService().getOrderTypes(this.getMarketType())) {
            if (orderType.getKey().equals(editOrderItem.getOrderType())) {
                this.changeOrderType(orderType);
                break;
            }
        }

        if (orderType != null) {
            for (OrderTime time : orderType.getOrderTimes()) {
                if (time.getKey().equals(editOrderItem.getTimeInForce())) {
                    this.setOrderTime(time);
                    break;
                }
            }
            // The stored expire date is already in yyyyMMdd form, so it is kept as is and only
            // reformatted for display.
            if (this.orderTime.getKey().equals(TimeInForce.GoodTillDate.getStringValue())) {
                if (editOrderItem.getExpireDate() != null) {
                    expireDate = editOrderItem.getExpireDate();
                    Date d = this.getDateFormatter().parseDate(expireDate, "yyyyMMdd");
                    ((OrderEntryView) this.getView()).showPortfolioError(this.getDateFormatter().formatDate(d, "dd.MM.yyyy"));
                }
            }
        }

        for (MTXBridgeItem item : transactionTypeItems) {
            if (item.getKey().equals(editOrderItem.getTransactionType())) {
                selectedTransactionType = item;

                showTransactionTitle(selectedTransactionType);

                // In Two mode the side control was hidden by loadTransactionTypes; a non-normal
                // transaction type shows it again.
                if (accountMode == SelectionCount.Two) if(!selectedTransactionType.getCode().toLowerCase().equals("normal")) ((OrderEntryView) this.getView()).setSideVisible(true);
                break;
            }
        }

        ((OrderEntryView) this.getView()).hideLoader();
    }

    @Override
    public void setQuantityValueText(String value) {
        // Parses with 0 decimals and falls back to 0 for text that does not parse.
        quantity = numberFormatter.parseDouble(value, 0, 0D);
        if (this.getView() != null) {
            ((OrderEntryView) this.getView()).showMessage(numberFormatter.formatFixed(quantity, 0));
            this.updateTotalAmount();
        }
    }

    @Override
    public void clearSelection() {
        // Copies the stored bid into the price, when a symbol is selected and a bid is known.
        if (this.getSelectedSymbol() != null && bidPrice != null) {
            price = bidPrice;
            ((OrderEntryView) this.getView()).showSymbol(numberFormatter.formatWithGrouping(price, fractionDigits, false));
            updateTotalAmount();
        }
    }

    @Override
    public void setPendingQuantity(Double value) {
        // NaN is ignored and the previous pending quantity is kept; null clears it.
        if (value != null && value.isNaN()) return;
        pendingQuantity = value;
    }

    @Override
    public void showPriceDialog(LogLevel level, String message) {
        // Logs at the given level under the subclass screen name.
        logger.logMessage(level, String.format("EKRAN: %s", getScreenName()), message);
    }

    protected Double getAvailableQuantity() {
        return availableQuantity;
    }

    /**
     * Queues the JSON until the view is attached. Otherwise it parses the order, keeps it as
     * editOrderItem and selects its symbol; the price fill for that symbol then calls
     * loadEditOrder. If the symbol is already selected, setSelectedSymbol ignores it and no fill
     * follows.
     */
    public void loadOrderForEdit(String orderJson) {
        if (!loaded) {
            pendingOrderKey = orderJson;
            return;
        }
        ((OrderEntryView) this.getView()).showLoader();
        setSelectedSymbol((editOrderItem = getOrderMapper().fromJson(orderJson, MTXBridgeOrderItem.class)).getSymbol());
    }

    protected ViopAfterHoursChecker getSettings() {
        return viopAfterHoursChecker;
    }

    protected boolean validateOrder() {
        if (this.getView() != null) {
            ((OrderEntryView) this.getView()).showEmpty();
        }
        return isOrderValid();
    }

    /**
     * Lowers the price by one tick, with the same step rules as showConfirmDialog, except that the
     * ISE shares tick is asked with false. Warrants and options may reach 0; other symbols must
     * stay above 0. For example, a share at 0.01 with tick 0.01 stays at 0.01.
     */
    @Override
    public void decreasePrice() {
        if (price == null) price = 0D;

        if (this.symbolData == null || this.getView() == null) return;

        if (this.symbolData.isWarrant() || this.symbolData.isOption()) {
            double symbolPriceStepToSend;
            if (this.symbolData.getSymbolType() != null && this.symbolData.isWarrant()) {
                symbolPriceStepToSend = this.orderService.getPriceStepAsDouble(price, this.symbolData.getSymbolType(), false);
                if (symbolPriceStepToSend == 0D) symbolPriceStepToSend = 0.01;
            } else {
                symbolPriceStepToSend = priceStep != null ? priceStep : this.symbolData.getPriceStep();
            }

            if (price - symbolPriceStepToSend >= 0D) {
                price -= symbolPriceStepToSend;
                price = numberFormatter.parseDouble(numberFormatter.formatFixed(price, fractionDigits), fractionDigits, 0D);

                ((OrderEntryView) getView()).showSymbol(numberFormatter.formatWithGrouping(price, fractionDigits, false));
                updateTotalAmount();
            }
        } else {
            double symbolPriceStepToSend;
            if (this.getMarketType() == MarketSegment.ISE_Shares)
                symbolPriceStepToSend = this.orderService.getPriceStepAsDouble(price, this.symbolData.getSymbolType(), false);
            else {
                symbolPriceStepToSend = priceStep != null ? priceStep : this.symbolData.getPriceStep();
            }
            if (symbolPriceStepToSend == 0D) symbolPriceStepToSend = 0.01;

            if (this.isPriceLimitEnabled()) {
                if (limitDown != null && limitUp != null) {
                    // A limit of 0 counts as unbounded on that side, and the result must still be
                    // positive.
                    if ((price - symbolPriceStepToSend >= limitDown || limitDown == 0D)
                            && (price - symbolPriceStepToSend <= limitUp || limitUp == 0D)
                            && price - symbolPriceStepToSend > 0D) {
                        price -= symbolPriceStepToSend;
                        price = numberFormatter.parseDouble(numberFormatter.formatFixed(price, fractionDigits), fractionDigits, 0D);

                        ((OrderEntryView) getView()).showSymbol(numberFormatter.formatWithGrouping(price, fractionDigits, false));
                        updateTotalAmount();
                    }
                } else if (price - symbolPriceStepToSend > 0D) {
                    price -= symbolPriceStepToSend;
                    price = numberFormatter.parseDouble(numberFormatter.formatFixed(price, fractionDigits), fractionDigits, 0D);

                    ((OrderEntryView) getView()).showSymbol(numberFormatter.formatWithGrouping(price, fractionDigits, false));
                    updateTotalAmount();
                }
            } else if (price - symbolPriceStepToSend > 0D) {
                price -= symbolPriceStepToSend;
                price = numberFormatter.parseDouble(numberFormatter.formatFixed(price, fractionDigits), fractionDigits, 0D);

                ((OrderEntryView) getView()).showSymbol(numberFormatter.formatWithGrouping(price, fractionDigits, false));
                updateTotalAmount();
            }
        }
    }

    protected CompanyLoginManager getSession() {
        return companyLoginManager;
    }

    /**
     * Restores the screen from stored fields after a re-attach. Amount mode shows the available
     * amount with 2 decimals here. On the attach path transactionTypeItems is already set, because
     * the first attach runs loadTransactionTypes.
     */
    protected void refreshView() {
        ((OrderEntryView) this.getView()).showQuantityError(getSelectedSymbol());
        setQuantityValue(getQuantity());
        ((OrderEntryView) this.getView()).showSymbolError(numberFormatter.formatFixed(isQuantityMode ? availableQuantity : (availableAmount == null ? 0D : availableAmount), isQuantityMode ? 0 : 2));
        // Re-applies the same order type so its layout and time display come back; changeOrderType
        // keeps the stored time because the type is unchanged.
        if (getOrderType() != null) {
            changeOrderType(getOrderType());
            setOrderTime(getOrderTime());
        }
        ((OrderEntryView) this.getView()).showTitle(getAccountId());
        ((OrderEntryView) this.getView()).showLimitError(getDateFormatterLocal().formatFixed(availableAmount != null ? availableAmount : 0D, 2));

        // accountMode is worked out again from the stored list without reloading it; an empty list
        // leaves the mode unchanged.
        if (transactionTypeItems.size() == 1) {
            accountMode = SelectionCount.Single;
            ((OrderEntryView) this.getView()).showSelectionCount(SelectionCount.Single);
        } else if (transactionTypeItems.size() == 2) {
            accountMode = SelectionCount.Two;
            ((OrderEntryView) this.getView()).showSelectionCount(SelectionCount.Two);
        } else if (transactionTypeItems.size() > 2) {
            accountMode = SelectionCount.Multiple;
            ((OrderEntryView) this.getView()).showSelectionCount(SelectionCount.Multiple);
        }

        // In Two mode the title shows the non-normal item while normal is selected, and shows the
        // side control when the non-normal item is selected.
        if (accountMode == SelectionCount.Two) {
            if (selectedTransactionType == null || selectedTransactionType.getCode().toLowerCase().equals("normal")) {
                for (MTXBridgeItem item : transactionTypeItems) {
                    if (!item.getCode().toLowerCase().equals("normal")) {
                        showTransactionTitle(item);
                        break;
                    }
                }
            } else {
                ((OrderEntryView) this.getView()).setSideVisible(true);
                showTransactionTitle(selectedTransactionType);
            }
        } else if (selectedTransactionType != null) {
            showTransactionTitle(selectedTransactionType);
        }

        if (expireDate != null && expireDate.length() > 0) {
            Date date = getDateFormatter().parseDate(expireDate, "yyyyMMdd");
            ((OrderEntryView) this.getView()).showPortfolioError(getDateFormatter().formatDate(date, "dd.MM.yyyy"));
        }

        ((OrderEntryView) this.getView()).showOrderSummary(selectedSymbol,
                lastPrice != null ? numberFormatter.formatFixed(lastPrice, fractionDigits) : null,
                askPrice != null ? numberFormatter.formatFixed(askPrice, fractionDigits) : null,
                bidPrice != null ? numberFormatter.formatFixed(bidPrice, fractionDigits) : null,
                highPrice != null ? numberFormatter.formatFixed(highPrice, fractionDigits) : null,
                lowPrice != null ? numberFormatter.formatFixed(lowPrice, fractionDigits) : null,
                dayChangePercent != null ? numberFormatter.formatFixed(dayChangePercent, 2) : null
        );
    }

    @Override
    public String getUpperPriceText() {
        if (limitUpText.equals("-1"))
            limitUpText = this.getLimitUp() != null ? numberFormatter.formatFixed(this.getLimitUp(), this.getFractionDigits()) : "";
        return limitUpText;
    }

    protected LocaleFormatter getDateFormatter() {
        return dateFormatter;
    }

    @Override
    public void loadPriceLadder() {
        // The ladder needs a symbol, a price and both limits, and ISE futures also need a feed
        // step. When both limits are exactly 0 the ladder is not built; otherwise the list from
        // orderService is shown. Any failed check shows the review state.
        if (getSelectedSymbol() != null && getSelectedSymbol().length() != 0 && getPrice() != null && getLimitDown() != null && getLimitUp() != null
                && (getMarketType() != MarketSegment.ISE_Futures || getPriceStep() != null)) {
            Double limitUpValue = getLimitUp();
            if (limitUpValue == null || getLimitDown() == null || getLimitDown() != 0D || getLimitUp() != 0D) {
                if (this.getView() != null) {
                    ((OrderEntryView) this.getView()).showAccounts(getOrderService().calculatePriceList(
                            getMarketType(),
                            symbolData,
                            lastPrice != null ? lastPrice : 0D,
                            limitUp,
                            limitDown,
                            priceStep
                    ));
                }
                return;
            }
        }
        if (this.getView() != null) {
            ((OrderEntryView) this.getView()).showReview();
        }
    }

    protected int getFractionDigits() {
        return fractionDigits;
    }

    protected Gson getOrderMapper() {
        return orderMapper;
    }

    /**
     * Sets the quantity and refreshes the quantity text and the total when a view is attached.
     */
    protected void setQuantityValue(Double quantity) {
        this.quantity = quantity;
        if (this.getView() != null) {
            ((OrderEntryView) this.getView()).showMessage(numberFormatter.formatFixed(this.quantity, 0));
            this.updateTotalAmount();
        }
    }

    /**
     * Lowers by one subclass step and clamps at 0, so 3 with step 5 becomes 0. A quantity already
     * at 0 stays there, and a null quantity becomes 1.
     */
    @Override
    public void decreaseQuantity() {
        if (this.quantity == null) {
            this.quantity = 1D;
        } else if (this.quantity > 0D) {
            if (this.quantity - this.getQuantityStep() >= 0D) {
                this.quantity -= this.getQuantityStep();
            } else {
                this.quantity = 0D;
            }
        }

        if (this.getView() != null) {
            ((OrderEntryView) this.getView()).showMessage(numberFormatter.formatFixed(quantity, 0));
            this.updateTotalAmount();
        }
    }

    protected MTXBridgeOrderItem getEditOrderItem() {
        return editOrderItem;
    }

    /**
     * Binds the form to a new symbol. It resets state and caches, loads the symbol and its
     * decimals, shows the cached quotes, applies the position quantity, selects LMT, applies a
     * pending quantity, and starts the market data request. The flags are reset before any data
     * callback can arrive.
     */
    protected void loadSymbol(String symbol) {
        resetState();
        limitUpText = "-1";
        limitDownText = "-1";
        firstQuoteUpdate = true;
        needsQuantityInit = true;
        selectedSymbol = symbol;
        symbolData = symbolRepository.getSymbol(symbol);
        // For example, a symbol fraction of 4 formats prices with 4 decimals.
        fractionDigits = symbolData == null || symbolData.getFraction() == null ? 2 : symbolData.getFraction().intValue();
        ((OrderEntryView) this.getView()).showOrderSummary(symbol, "0.0", "0.0", "0.0", "0.0", "0.0", "0.0");
        if (symbolData != null) {
            ((OrderEntryView) this.getView()).showOrderSummary(symbol,
                    numberFormatter.formatFixed(symbolData.getLast(), fractionDigits),
                    numberFormatter.formatFixed(symbolData.getAsk(), fractionDigits),
                    numberFormatter.formatFixed(symbolData.getBid(), fractionDigits),
                    numberFormatter.formatFixed(symbolData.getHigh(), fractionDigits),
                    numberFormatter.formatFixed(symbolData.getLow(), fractionDigits),
                    numberFormatter.formatFixed(symbolData.getDifferencePercent(), fractionDigits)
            );
        }
        // Uses the cached position list, if any. For a sell with auto-fill this is where the
        // quantity is first set.
        updatePositionQuantity(symbol);
        ((OrderEntryView) this.getView()).showSymbolError(numberFormatter.formatFixed(isQuantityMode ? availableQuantity : availableAmount, isQuantityMode ? 0 : getFractionDigits()));

        // The type whose code is LMT (case-insensitive) becomes the default; when none exists the
        // order type stays null after resetState.
        if (getOrderTypes() != null && getOrderTypes().length > 0) {
            for (OrderType type : getOrderTypes()) {
                if (type.getCode().toUpperCase().equals("LMT")) {
                    changeOrderType(type);
                    break;
                }
            }
        }

        // Under auto-fill a sell's pending quantity is handled in updatePositionQuantity, so only
        // a buy applies it here.
        if (shouldAutoFillQuantity()) {
            if (!isSell && pendingQuantity != null) {
                ((OrderEntryView) this.getView()).showMessage(numberFormatter.formatFixed(pendingQuantity, 0));
                quantity = pendingQuantity;
                pendingQuantity = null;
            }
        } else if (pendingQuantity != null) {
            ((OrderEntryView) this.getView()).showMessage(numberFormatter.formatFixed(pendingQuantity, 0));
            quantity = pendingQuantity;
            pendingQuantity = null;
        }

        // Neither flag set means a one-off snapshot; otherwise the feed subscriptions deliver
        // quotes through the callbacks.
        if (!isDepthEnabled() && !isPriceLadderEnabled()) {
            marketDataFeed.requestMarketData(symbol, data -> applyMarketData(symbol, data));
        } else {
            setQuantityText(symbol);
        }
        ((OrderEntryView) this.getView()).showQuantityError(symbol);
    }

    protected Double getLimitDown() {
        return limitDown;
    }

    /**
     * Shows price times quantity with 2 decimals, treating null as 0. For example, 12.35 × 100
     * shows 1235.00.
     */
    protected void updateTotalAmount() {
        if (this.getView() != null) {
            ((OrderEntryView) this.getView()).showSizeError(numberFormatter.formatFixed((price != null ? price : 0D) * (quantity != null ? quantity : 0D), 2));
        }
    }

    @Override
    public void setSelectedSymbol(String symbol) {
        // A repeated symbol is ignored, so its data is not reloaded.
        if (symbol.equals(selectedSymbol)) return;

        // When selling with per-symbol positions, changing symbol drops the cached list, because
        // that list was fetched for the old symbol.
        if (usesSymbolPositions() && getSide() != null && getSelectedSymbol() != null
                && getSide().equals(Side.Sell) && !getSelectedSymbol().equals(symbol)) {
            positionList = null;
        }
        loadSymbol(symbol);
        // A sell with no position list fetches one after loadSymbol has set the new symbol.
        if (getSide() != null && getSide().equals(Side.Sell) && positionList == null) {
            loadPosition(symbol);
        }
    }

    @Override
    public String getSelectedSymbol() {
        return selectedSymbol;
    }

    @Override
    public void refreshPositions() {
        // Runs only for a sell once the previous position load has finished. It fetches the list
        // if none is cached, and otherwise reapplies the cached list.
        if (isSell && !positionLoading) {
            if (selectedSymbol == null) return;

            if (positionList == null) {
                loadPosition(selectedSymbol);
            } else {
                updatePositionQuantity(selectedSymbol);
            }
        }
    }

    protected Double getLimitUp() {
        return limitUp;
    }

    @Override
    public void setSide(Side side) {
        // isSell is kept in step with the side here. Transaction types are reloaded because their
        // filter depends on the side.
        this.side = side;
        isSell = side.equals(Side.Sell);
        ((OrderEntryView) this.getView()).showPreset(side);
        updateTotalAmount();
        loadTransactionTypes();
        showPriceDialog(LogLevel.INFO, String.format("EMIR YON: %s", side.getDisplayName()));
    }

    @Override
    public void loadAccounts() {
        // Lists this market's account number from each account that has one, in login-manager
        // order.
        List<MTXBridgeAccountItem> accounts = getAccountsForExchange();
        ArrayList<String> accountNumbers = new ArrayList<>();
        if (accounts.size() > 0) {
            for (MTXBridgeAccountItem account : accounts) {
                accountNumbers.add(account.getExchangeAccountID().get(this.getMarketType().getValue()));
            }
        }
        if (this.getView() != null) {
            ((OrderEntryView) this.getView()).showOptions(accountNumbers);
        }
    }

    /**
     * Applies a typed price. The tick check runs only when a price already exists and checkStep is
     * true. ISE shares ask orderService for the tick, passing whether the price is rising; other
     * markets use the feed step or the symbol step.
     */
    @Override
    public void setPriceValue(String value, boolean checkStep) {
        if (symbolData == null || this.getView() == null) return;

        double newPrice = getDateFormatterLocal().parseDouble(value, fractionDigits, 0D);
        if (price != null && checkStep) {
            double step;
            if (this.getMarketType() == MarketSegment.ISE_Shares) {
                double currentPrice = price == null ? 0D : price;
                step = this.orderService.getPriceStepAsDouble(currentPrice, symbolData.getSymbolType(), (price == null ? 0D : price) < newPrice);
            } else if (getPriceStep() == null) {
                step = symbolData.getPriceStep();
            } else {
                step = getPriceStep();
            }
            // Rejects a price that is not a multiple of the step and shows the old price again.
            // For example, step 0.05 and 10.03: round(200.6) is 201, 201 × 0.05 is 10.05, and the
            // gap of 0.02 exceeds EPSILON. A zero step skips the check.
            if (Math.abs(newPrice - Math.round(newPrice / step) * step) >= EPSILON && step != 0D) {
                ((OrderEntryView) this.getView()).showErrorType(OrderErrorType.WRONG_PRICE_ERROR, String.valueOf(step));
                ((OrderEntryView) this.getView()).showSymbol(numberFormatter.formatWithGrouping(price, fractionDigits, false));
                return;
            }
        }

        if (isPriceLimitEnabled()) {
            // Both limits must be known and nonzero before clamping. Above limitUp is clamped to
            // it with an error, and below limitDown likewise. For example, limits 9 to 11 and an
            // input of 11.5 give 11 with WRONG_PRICE_UP.
            if (getLimitDown() != null && getLimitDown() != 0D && getLimitUp() != null && getLimitUp() != 0D
                    && (!(newPrice >= getLimitDown()) || !(newPrice <= getLimitUp()))) {
                if (getLimitUp() > 0D && newPrice > getLimitUp()) {
                    price = getLimitUp();
                    ((OrderEntryView) this.getView()).showErrorType(OrderErrorType.WRONG_PRICE_UP, getLimitUp() != null ? String.valueOf(getLimitUp()) : "");
                } else if (getLimitDown() > 0D && newPrice < getLimitDown()) {
                    price = getLimitDown();
                    ((OrderEntryView) this.getView()).showErrorType(OrderErrorType.WRONG_PRICE_DOWN, getLimitDown() != null ? String.valueOf(getLimitDown()) : "");
                } else {
                    price = newPrice;
                }
            } else {
                price = newPrice;
            }
        } else {
            price = newPrice;
        }

        if (this.getView() != null) {
            ((OrderEntryView) this.getView()).showSymbol(numberFormatter.formatWithGrouping(price, fractionDigits, false));
            updateTotalAmount();
        }
    }

    @Override
    public void previewOrder() {
        // Shows the built order as JSON without sending it; validation runs first, as in
        // confirmOrder.
        if (validateOrder()) {
            MTXBridgeOrderItem orderItem = buildOrderItem();
            ((OrderEntryView) this.getView()).showStopError(orderMapper.toJson(orderItem));
        }
    }

    @Override
    public void resetForm() {
        this.getView().showPriceError(this.orderService.getTimeInForceTypeInfo(this.getMarketType()));
    }

    protected Double getCurrentPrice() {
        return price;
    }

    /**
     * Turns a money amount into whole units at the current price: "1000" at 7.5 gives 133. It
     * needs a positive price; the amount is parsed with 0 decimals.
     */
    @Override
    public void setAmount(String value) {
        if (selectedSymbol != null) {
            if (price != null && price > 0D) {
                double ratio = numberFormatter.parseDouble(value, 0, 0D) / price;
                quantity = numberFormatter.parseDouble(numberFormatter.formatFixed(Math.floor(ratio), 0), 0, 0D);
                ((OrderEntryView) this.getView()).showMessage(numberFormatter.formatFixed(quantity, 0));
                updateTotalAmount();
            }
        }
    }

    protected NumberFormatter getDateFormatterLocal() {
        return numberFormatter;
    }

    protected void loadBuyingPower(CodeCategory category) {
        ((OrderEntryView) this.getView()).showLoader();
        // The loader shown here is hidden by onBuyingPowerLoaded when the limit arrives.
        orderService.loadTransactionLimit(getMarketType(), category, CacheType.APPPEAR, value -> onBuyingPowerLoaded(value));
    }

    @Override
    public void loadOrderTimes() {
        if (selectedSymbol != null && orderType != null) {
            ((OrderEntryView) this.getView()).showOrderTimes(orderType.getOrderTimes());
        }
    }

    protected OrderManager getOrderService() {
        return orderService;
    }

    @Override
    public void loadTransactionTypeList() {
        // Offers the list only when it holds at least one item.
        if (transactionTypeItems != null && transactionTypeItems.size() > 0) {
            ((OrderEntryView) this.getView()).showBridgeItems(transactionTypeItems);
        }
    }

    @Override
    public void setPendingPrice(Double value) {
        // A NaN price becomes 0, which later triggers the zero-price fallback in the fill paths;
        // null clears the pending price.
        pendingPrice = value != null && value.isNaN() ? Double.valueOf(0D) : value;
    }

    protected OrderType[] getOrderTypes() {
        // Fetched on first use and cached for the presenter's lifetime; loadSymbol does not clear
        // it.
        if (orderTypes == null) {
            orderTypes = orderService.getOrderTypes(getMarketType());
        }
        return orderTypes;
    }

    @Override
    public void setTotalAmountText(String amount) {
        // Works only for ISE shares. It reads the price from getQuantityText, so without a price
        // it does nothing. An empty amount sets quantity 0, and otherwise quantity is floor(amount
        // / price); for example 500 at 12 gives 41.
        if (getMarketType().equals(MarketSegment.ISE_Shares)) {
            String priceText = getQuantityText();
            if (priceText.isEmpty()) return;

            if (amount.isEmpty()) {
                setQuantityValue(0D);
                return;
            }
            double priceValue = getDateFormatterLocal().parseDouble(priceText, getFractionDigits(), 0D);
            double amountValue = getDateFormatterLocal().parseDouble(amount, getFractionDigits(), 0D);
            if (priceValue > 0D) {
                setQuantityValue(Math.floor(amountValue / priceValue));
            } else {
                ((OrderEntryView) this.getView()).showSizeError("0.00");
            }
        }
    }

    /**
     * Fetches positions and caches them for updatePositionQuantity. The list is stored only while
     * a view is attached, but positionLoading is cleared on every outcome.
     */
    protected void loadPosition(String symbol) {
        BridgeRequestService.PositionListCallback callback = new BridgeRequestService.PositionListCallback() {
            @Override
            public void onError(ResultException error) {
                BaseSharePresenter.this.positionLoading = false;
            }

            @Override
            public void onSuccess(MTXBridgePositionList list) {
                if (BaseSharePresenter.this.getView() != null) {
                    BaseSharePresenter.this.positionList = list;
                    BaseSharePresenter.this.updatePositionQuantity(symbol);
                }
                BaseSharePresenter.this.positionLoading = false;
            }
        };

        // Consolidated portfolios on ISE shares fetch all positions. Subclasses using per-symbol
        // positions pass their codes and the current selectedSymbol. Others fetch the plain list.
        if (getMarketType() == MarketSegment.ISE_Shares && userSettings.isConsolidatedPortfolio()) {
            positionService.requestPositionListAll(getMarketType(), getRequestSymbolType(), "", CacheType.APPPEAR, callback);
        } else if (usesSymbolPositions()) {
            positionService.requestPositionListWithCodes(getMarketType(), getRequestSymbolType(), getPositionAccountCode(), getPositionGroupCode(), getSelectedSymbol(), CacheType.APPPEAR, callback);
        } else {
            positionService.requestPositionList(getMarketType(), getRequestSymbolType(), "", CacheType.APPPEAR, callback);
        }
    }

    /**
     * Step used by reloadPrice and decreaseQuantity.
     */
    protected abstract int getQuantityStep();

    public abstract RequestSymbolType getRequestSymbolType();

    @Override
    public void setOrderType(OrderType orderType) {}

    public abstract MarketSegment getMarketType();

    protected abstract List<MTXBridgeItem> getTransactionTypeItems();

    /**
     * Together with isPriceLadderEnabled, chooses the data mode: depth subscribes to quotes and
     * depth, ladder alone subscribes to depth, and neither uses a one-off snapshot.
     */
    protected abstract boolean isDepthEnabled();

    protected abstract boolean isPriceLadderEnabled();

    /**
     * When true, a sell fills its quantity from the position; when false, loadSymbol applies any
     * pending quantity for either side.
     */
    public abstract boolean shouldAutoFillQuantity();

    /**
     * When true, position quantities are truncated to whole units.
     */
    protected boolean shouldRoundShares() {
        return false;
    }

    /**
     * When true, positions are fetched per symbol with the account and group codes below, and the
     * cached list is dropped on a sell symbol change.
     */
    protected boolean usesSymbolPositions() {
        return false;
    }

    protected String getPositionGroupCode() {
        return "";
    }

    /**
     * Builds the order to send from this class's getters, such as side, price, quantity, order
     * type and time, expireDate, transaction type, account and risk key.
     */
    protected abstract MTXBridgeOrderItem buildOrderItem();

    protected String getPositionAccountCode() {
        return "";
    }

    protected abstract String getScreenName();

    /**
     * Subclass check run by validateOrder after it clears the view's errors; false stops
     * confirmOrder and previewOrder.
     */
    protected abstract boolean isOrderValid();
}
