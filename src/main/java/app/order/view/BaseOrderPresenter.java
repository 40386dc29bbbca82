/*
 * Loads an existing order for editing, lets the user adjust its quantity, limit price, time in
 * force and expiry, and then submits it. The order arrives as JSON through onSearchTextChanged and
 * is deserialized into orderItem. loadOrder fills the fields and the view, then requests market
 * data, whose callback supplies ask, bid, limit bounds and price step. Each edit updates a field,
 * copies it into orderItem and echoes the formatted value to the view. Every edit method
 * dereferences orderItem directly, so an order must have been received before any of them runs.
 * submitOrder either shows the order's JSON or sends it through OrderManager.
 */
package app.order.view;

import app.auth.session.MarketDataRequester;
import app.auth.session.MarketDataSubscriber;
import app.auth.session.OrderManager;
import app.auth.session.UserSettings;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.nav.BasePresenter;
import app.task.ResultException;
import app.trading.codes.MarketSegment;
import app.trading.codes.Side;
import app.trading.codes.TimeInForce;
import app.usecase.OrderPlaceInteraction;
import com.evrozo.mobile.mtxbussinessinteractions.data.OrderTime;
import com.evrozo.mobile.mtxbussinessinteractions.data.OrderType;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeMarketData;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import com.google.gson.Gson;

import java.util.Date;

/**
 * Subclasses supply the market segment, the submit gate and a hook that runs after an order is
 * loaded. The view-facing callbacks come from OrderController.
 */
public abstract class BaseOrderPresenter<VC extends OrderView> extends BasePresenter<VC> implements OrderController<VC> {
    private OrderTime orderTime;
    private OrderType orderType;
    private Double orderQty;
    private Double limitPrice;
    private String expireDate;
    Side side;
    private String symbolName;
    private int decimals;
    private MAKSymbol symbol;
    private MTXBridgeOrderItem orderItem;
    /**
     * "-1" marks the text as not yet formatted. loadOrder resets both fields to "-1" so the
     * getters format them again for the newly loaded order.
     */
    private String maxPriceText = "-1";
    private String minPriceText = "-1";
    /**
     * These stay null until the first market data callback. Ask and bid become 0 when the market
     * data omits them.
     */
    private Double askPrice = null;
    private Double bidPrice = null;
    private Double limitUp = null;
    private Double limitDown = null;
    private Double priceStep = null;
    /**
     * Set while the view is attached, so an order that arrives earlier is loaded only once the
     * view attaches.
     */
    private boolean resumed = false;
    private boolean priceLimited = false;
    //when priceLimited true check the other conditions on below methods

    private final Gson serializer = new Gson();
    private final MarketDataSubscriber marketDataSource;
    private final OrderManager orderService;
    private final MarketDataRequester marketDataRequester;
    private final UserSettings userSettings;
    private final LocaleFormatter dateFormatter;
    private final NumberFormatter priceFormatter;

    /**
     * Tolerance for the floating-point step check in onPriceEntered.
     */
    private final Double epsilon = 0.000000000001;

    public BaseOrderPresenter(UserSettings userSettings, MarketDataSubscriber marketDataSource, MarketDataRequester marketDataRequester, OrderManager orderService,
                              LocaleFormatter dateFormatter, NumberFormatter priceFormatter) {
        this.marketDataSource = marketDataSource;
        this.orderService = orderService;
        this.marketDataRequester = marketDataRequester;
        this.userSettings = userSettings;
        this.dateFormatter = dateFormatter;
        this.priceFormatter = priceFormatter;
    }

    /**
     * Callback passed to requestMarketData in loadOrder. When the data is null, nothing is stored
     * and the loader shown by loadOrder is not hidden here.
     */
    private void onMarketDataReceived(MTXBridgeMarketData marketData){
        if (marketData != null){
            askPrice = marketData.getAskPx() != null ? marketData.getAskPx().doubleValue() : 0;
            bidPrice =  marketData.getBidPx() != null ? marketData.getBidPx().doubleValue() : 0;
            limitUp = marketData.getLimitUp();
            limitDown = marketData.getLimitDown();
            priceStep = marketData.getPriceStep();
            if (getView() != null) getView().hideLoader();
        }
    }

    @Override
    protected void onViewAttached2() {
        // Runs loadOrder again on every reattach, so the view is refilled from orderItem,
        // including any edits already copied into it.
        resumed = true;
        if (orderItem != null)
            loadOrder();
    }

    @Override
    protected void onViewDetached2() {
        resumed = false;
    }

    protected Side getSide2() {
        return side;
    }

    protected String getExpireDate2() {
        return expireDate;
    }

    protected int getDecimals() {
        return decimals;
    }

    protected Double getLimitDown() {
        return limitDown;
    }

    protected Double getLimitUp() {
        return limitUp;
    }

    /**
     * @return true when price changes are checked against limitUp and limitDown.
     */
    public boolean hasPriceLimits() {
        return priceLimited;
    }

    protected MAKSymbol getSymbol2() {
        return symbol;
    }

    /**
     * Buy orders use the ask price and all other sides use the bid. The result is null until
     * market data arrives.
     */
    protected Double getPrice2() {
        if (getSide2() == Side.Buy)
            return askPrice;
        return bidPrice;
    }

    protected NumberFormatter getPriceFormatter() {
        return priceFormatter;
    }

    protected MTXBridgeOrderItem getOrderItem() {
        return orderItem;
    }

    protected String getSymbolName() {
        return symbolName;
    }

    protected OrderManager getOrderService() {
        return orderService;
    }

    protected OrderTime getOrderTime() {
        return orderTime;
    }

    protected OrderType getOrderType2() {
        return orderType;
    }

    protected Double getLimitPrice2() {
        return limitPrice;
    }

    protected MarketDataSubscriber getMarketDataSource() {
        return marketDataSource;
    }

    protected Double getOrderQty2() {
        return orderQty;
    }

    /**
     * Returns the upper price limit formatted with the order's decimals. The first call fixes the
     * cached text until loadOrder resets it, so a call made before market data arrives keeps
     * returning an empty string.
     */
    @Override
    public String getCurrentPrice() {
        if (maxPriceText.equals("-1")) {
            maxPriceText = getLimitUp() != null ? getPriceFormatter().formatFixed(getLimitUp(), getDecimals()) : "";
        }
        return maxPriceText;
    }

    /**
     * Same caching as getCurrentPrice, but for the lower price limit.
     */
    @Override
    public String getPreviousPrice() {
        if (minPriceText.equals("-1")) {
            minPriceText = getLimitDown() != null ? getPriceFormatter().formatFixed(getLimitDown(), getDecimals()) : "";
        }
        return minPriceText;
    }

    protected UserSettings getSession() {
        return userSettings;
    }

    protected MarketDataRequester getSettings() {
        return marketDataRequester;
    }

    /**
     * The expiry is stored as yyyyMMdd on the order and shown as dd.MM.yyyy. Year, month and day
     * go to the formatter unchanged.
     */
    @Override
    public void setDate(int year, int month, int day) {
        expireDate = dateFormatter.formatDateParts(year,month,day, "yyyyMMdd");
        getOrderItem().setExpireDate(expireDate);
        getView().setFeeText(dateFormatter.formatDateParts(year,month,day, "dd.MM.yyyy"));
    }

    /**
     * Lowers the quantity by one but never below zero, so 1 becomes 0 and 0 stays 0. The quantity
     * is shown with zero decimals.
     */
    @Override
    public void openSideSelector() {

        Double currentQty = orderQty;
        Double updatedQty = currentQty - 1;
        if ((updatedQty) >= 0) {
            orderQty = (updatedQty);
            getOrderItem().setOrderQty((updatedQty));
            Double quantity = orderQty;
            getView().setPrice(
                    priceFormatter.formatFixed(quantity, 0));
        }
    }

    protected abstract boolean canSubmit();

    /**
     * Raises the quantity by one with no upper bound.
     */
    @Override
    public void openOrderTypeSelector() {
        orderQty = orderQty + 1;
        getOrderItem().setOrderQty(orderQty);
        getView().setPrice(priceFormatter.formatFixed(orderQty, 0));
    }

    /**
     * Steps the limit price down by one price step and shows it. A missing price is treated as 0,
     * and nothing happens without a symbol or a view.
     */
    @Override
    public void openTimeInForceSelector() {
        if (getSymbolName() == null || getSymbol2() == null)
            return;

        if (limitPrice == null)
            limitPrice = 0D;

        if (getView() == null)
            return;

        Double decreasedPrice;
        
        // For warrants and options, the price only has to stay non-negative. A warrant with a
        // symbol type asks the order service for a price-dependent step, falling back to 0.01 when
        // that step is 0. Options use the market step, or the symbol's step when no market step
        // exists.
        if (getSymbol2().isWarrant() || getSymbol2().isOption()){
            Double decrementStep = 0.01D;

            if (getSymbol2().getSymbolType() != null && getSymbol2().isWarrant()) {
                decrementStep = getOrderService().getPriceStepAsDouble(limitPrice, getSymbol2().getSymbolType(), true);
                if(decrementStep == 0.0f){
                    decrementStep = 0.01D;
                }
            } else if(priceStep != null){
                decrementStep = priceStep;
            } else {
                decrementStep = getSymbol2().getPriceStep();
            }

                if (limitPrice - decrementStep >= 0)  {
                    decreasedPrice = (limitPrice - decrementStep);
                    // Formatting to the order's decimals and parsing back removes floating drift.
                    // For example, 0.3 - 0.1 gives 0.19999999999999998, which becomes 0.2 with two
                    // decimals.
                    double decreasedRoundedPrice = priceFormatter.parseDouble(priceFormatter.formatFixed(decreasedPrice, getDecimals()), getDecimals(), 0);
                    limitPrice = decreasedRoundedPrice;
                }
        }
        else {
            Double decrementStep = 0.01D;

            // Only ISE shares ask the order service for a step, passing false as the direction
            // flag. Other markets use the market step, then the symbol's step. A step of 0 is
            // replaced by 0.01.
            if (getMarket() == MarketSegment.ISE_Shares){
                decrementStep = getOrderService().getPriceStepAsDouble(getLimitPrice2(), getSymbol2().getSymbolType(), false);
            }else if(priceStep != null)
                decrementStep = priceStep;
            else {
                decrementStep = getSymbol2().getPriceStep();
            }
            
            if(decrementStep == 0.0f) {
                decrementStep = 0.01D;
            }

            // When both limits are known, the price moves only if the new value stays inside them,
            // and a limit of 0 counts as no bound. In every branch the result must also be above
            // zero. With step 0.05, a price of 0.05 therefore stays at 0.05.
            if (hasPriceLimits()) {
                        if (getLimitDown() != null && getLimitUp() != null) {
                        if ((getLimitPrice2() - decrementStep >= getLimitDown() || getLimitDown() == 0)
                                && (getLimitPrice2() - decrementStep <= getLimitUp() || getLimitUp() == 0)) {
                            if ((getLimitPrice2() - decrementStep > 0))
                                decreasedPrice = (limitPrice - decrementStep);
                            else decreasedPrice = limitPrice;
                        } else {
                        decreasedPrice = limitPrice;
                    }
                } else {
                    if ((getLimitPrice2() - decrementStep > 0))
                        decreasedPrice = (limitPrice - decrementStep);
                    else
                        decreasedPrice = limitPrice;
                }
                        } else {
                if ((getLimitPrice2() - decrementStep > 0)) {
                    decreasedPrice = (limitPrice - decrementStep);
                } else
                    decreasedPrice = limitPrice;
            }
            double decreasedRoundedPrice = priceFormatter.parseDouble(priceFormatter.formatFixed(decreasedPrice, getDecimals()), getDecimals(), 0);
            limitPrice = decreasedRoundedPrice;
        }

        // The edit goes into newLimitPrice while the order's original limit price is kept.
        // loadOrder prefers newLimitPrice when it is non-zero.
        getOrderItem().setNewLimitPrice(limitPrice);

        getView().setAmount(getPriceFormatter().formatFixed(limitPrice, getDecimals()));
    }

    /**
     * Steps the limit price up by one price step. It mirrors openTimeInForceSelector with these
     * differences: ISE shares pass true as the direction flag. Inside known limits, a zero upper
     * limit means no upper bound, while the lower limit is compared as is. That limit branch has
     * no positivity check.
     */
    @Override
    public void onAccountTapped() {
        if (getSymbolName() == null || getSymbol2() == null )
            return;

        if (limitPrice == null)
            limitPrice = 0D;

        if (getView() == null)
            return;

        Double increasedPrice;
        Double incrementStep;

        if (getSymbol2().isWarrant() || getSymbol2().isOption()){
            if (getSymbol2().getSymbolType() != null && getSymbol2().isWarrant()){
                incrementStep = getOrderService().getPriceStepAsDouble(limitPrice, getSymbol2().getSymbolType(), true);
                if(incrementStep == 0){
                    incrementStep = 0.01D;
                }
            } else if (priceStep != null){
                incrementStep = priceStep;
            } else {
                incrementStep = getSymbol2().getPriceStep();
            }

                if (limitPrice + incrementStep >= 0)  {
                    increasedPrice = limitPrice + incrementStep;
                    double increasedPriceRounded = priceFormatter.parseDouble(priceFormatter.formatFixed(increasedPrice, getDecimals()), getDecimals(), 0);
                    limitPrice = increasedPriceRounded;
                }
        }
        else {
            incrementStep = 0.01D;

            if (getMarket() == MarketSegment.ISE_Shares)
                incrementStep = getOrderService().getPriceStepAsDouble(getLimitPrice2(), getSymbol2().getSymbolType(), true);
            else if (priceStep != null)
                incrementStep = priceStep;
            else incrementStep = getSymbol2().getPriceStep();

            if (incrementStep == 0)
                incrementStep = 0.01D;

            if (hasPriceLimits()){
                if (getLimitUp() != null && getLimitDown() != null){
                    if ( ( (getLimitPrice2() + incrementStep) <= getLimitUp() || getLimitUp() == 0 ) && (getLimitPrice2() + incrementStep >= getLimitDown()) ) {
                        increasedPrice = limitPrice + incrementStep;
                    }
                    else increasedPrice = limitPrice;
                } else {
                    if (getLimitPrice2() + incrementStep > 0)
                        increasedPrice = limitPrice + incrementStep;
                    else increasedPrice = limitPrice;
                }
            }
            else {
                if (getLimitPrice2() + incrementStep > 0)
                    increasedPrice = limitPrice + incrementStep;
                else increasedPrice = limitPrice;
            }
            double increasedPriceRounded = priceFormatter.parseDouble(priceFormatter.formatFixed(increasedPrice, getDecimals()), getDecimals(), 0);
            limitPrice = increasedPriceRounded;
        }

        getOrderItem().setNewLimitPrice(limitPrice);

        getView().setAmount(getPriceFormatter().formatFixed(limitPrice, getDecimals()));
    }

    public abstract MarketSegment getMarket();

    /**
     * Stops unless the subclass allows submitting. When the session does not permit sending
     * without approval, the order's JSON is handed to the view and nothing is sent.
     */
    @Override
    public void submitOrder() {
        if (!canSubmit())
            return;

        MTXBridgeOrderItem orderItem = getOrderItem();

        if (!getSession().isSendOrdersWithoutApproval()) {
            if (getView() != null)
                getView().showInfo(serializer.toJson(orderItem));
        }
        else {
            getView().showLoader();

            // The exchange id is parsed to an Integer and turned back into a string, so "01" maps
            // to the segment for "1". A non-numeric id throws NumberFormatException.
            Integer exchangeId = Integer.valueOf(orderItem.getExchangeId());

            // The expiry is parsed and re-formatted with the same yyyyMMdd pattern before sending.
            // An empty or null expiry is left untouched.
            if (orderItem.getExpireDate() != null && !orderItem.getExpireDate().isEmpty()) {
                Date expireDate = dateFormatter.parseDate(orderItem.getExpireDate(), "yyyyMMdd");
                orderItem.setExpireDate(dateFormatter.formatDate(expireDate, "yyyyMMdd"));
            }

            OrderPlaceInteraction.OrderPlaceParams orderMessage = new OrderPlaceInteraction.OrderPlaceParams(MarketSegment.fromValue(String.valueOf(exchangeId)), orderItem);

            // The callbacks may arrive after the view detached, so each checks the view before
            // hiding the loader and reporting the result.
            orderService.placeOrder(orderMessage, new OrderManager.OrderConfirmCallback() {
                @Override
                public void onFailure(ResultException ex) {
                    if (getView() != null) {
                        getView().hideLoader();
                        getView().showAlert(ex);
                    }
                }

                @Override
                public void onSuccess(MTXBridgeOrderResponseData data) {
                    if (getView() != null) {
                        getView().hideLoader();
                        getView().onOrderResponse(data);
                    }
                }
            });
        }
    }

    /**
     * Good till date keeps the expiry and shows the date panel. Any other choice clears the field
     * to null, the order's expiry to an empty string, and hides the panel. A null selection only
     * clears orderTime.
     */
    @Override
    public void onOrderTimeSelected(OrderTime e) {
        orderTime = e;

        if (e != null) {
            if (e.getKey().equals(TimeInForce.GoodTillDate.getStringValue())) {
                getView().showDetailsPanel();
            }
            else {
                expireDate = null;
                getOrderItem().setExpireDate("");
                getView().hideDetailsPanel();
            }
            
            getView().setSecondaryText(e.getTitle());
            getOrderItem().setTimeInForce(e.getKey());
        }
    }

    /**
     * Shows the time-in-force choices of the resolved order type. It does nothing when loadOrder
     * found no matching type.
     */
    @Override
    public void cancelOrder() {
        if (orderType != null) {
            getView().showOrderTimes(orderType.getOrderTimes());
        }
    }

    protected void loadOrder() {
        // Reset so getCurrentPrice and getPreviousPrice reformat with this order's limits and
        // decimals.
        maxPriceText = "-1";
        minPriceText = "-1";

                symbolName = getOrderItem().getSymbol();
                symbol = getSettings().getSymbol(symbolName);
                // Editing starts from the quantity still open on the order, which is also written
                // back as the order quantity.
                orderQty = getOrderItem().getLeavesQty();
                orderItem.setOrderQty(orderQty);
                side = Side.fromCode(getOrderItem().getSide());

                // A symbol's own fraction wins. Otherwise futures orders use the futures default
                // digit count and every other exchange uses the shares default.
                if (symbol == null || symbol.getFraction() == null)
                    decimals = orderItem.getExchangeId().equals(MarketSegment.ISE_Futures.getValue()) ? marketDataRequester.getViopFractionDigits() : marketDataRequester.getIseFractionDigits();
                else decimals = symbol.getFraction();

                orderItem.setMarketCode((symbol != null) ? symbol.getMarketCode() : "");

                getView().setNoteText(String.format("%s (%s)", symbol == null ? symbolName : symbol.getDescription(), orderItem.getID().getOrderID()));
        getView().setPrice(getPriceFormatter().formatFixed(getOrderItem().getOrderQty(), 0));
        getView().setBalanceText(getSide2());

                // The order type is chosen by comparing keys with the types the order service
                // lists for this market. When none match, orderType stays as it was and the block
                // below is skipped, leaving limitPrice untouched.
                for (OrderType type : orderService.getOrderTypes(getMarket())) {
                    if (getOrderItem().getOrderType().equals(type.getKey())) {
                        orderType = type;
                break;
            }
        }

                getView().setTotalText(orderItem.getOrderTypeDesc());

                if (orderType != null) {
                    // There is no break, so the last time whose key matches wins. orderTime is not
                    // cleared by loadOrder, so on a reload an earlier value keeps the fallback
                    // below from running.
                    for (OrderTime time : orderType.getOrderTimes()) {
                        if (time.getKey().equals(getOrderItem().getTimeInForce())) {
                            orderTime = time;

                            if (time.getKey().equals(TimeInForce.GoodTillDate.getStringValue())) {
                                getView().showDetailsPanel();
                                expireDate = getOrderItem().getExpireDate();
                                Date dat = dateFormatter.parseDate(getOrderItem().getExpireDate(), "yyyyMMdd");
                                getView().setFeeText(dateFormatter.formatDate(dat, "dd.MM.yyyy"));
                            }
                            else {
                                getView().hideDetailsPanel();
                            }
                        }
                    }

                    // When no listed time matches, an OrderTime is built from the order itself. A
                    // good-till-cancel code gets a fixed title in both languages, and any other
                    // code gets an empty name with the order's description in both languages.
                    if (orderTime == null) {
                        if (TimeInForce.fromCode(orderItem.getTimeInForce()).equals(TimeInForce.GoodTillCancel)) {
                    MTXBridgeItem.Title title = new MTXBridgeItem.Title();
                    title.setTr("İptale Kadar Geçerli");
                    title.setEn("Good Till Cancel");
                            orderTime = new OrderTime("GoodTillCancel", orderItem.getTimeInForce(), title);
                    getView().setSecondaryText(orderTime.getTitle());
                } else {
                    MTXBridgeItem.Title title = new MTXBridgeItem.Title();
                    title.setTr(orderItem.getTimeInForceDesc());
                    title.setEn(orderItem.getTimeInForceDesc());
                            orderTime = new OrderTime("", orderItem.getTimeInForce(), title);
                    getView().setSecondaryText(orderTime.getTitle());
                }
                    } else getView().setSecondaryText(orderItem.getTimeInForceDesc());

                    // Market orders have no limit price to edit, so the price panel is hidden.
                    if (orderService.isMarketOrderType(orderType)) {
                        getView().hideInfoPanel();
                    }
                    else {
                        getView().showInfoPanel();
                    }

                    // A newLimitPrice of 0 means the price was never edited, so the order's
                    // original limit price is used.
                    limitPrice = getOrderItem().getNewLimitPrice() != 0 ? getOrderItem().getNewLimitPrice() : getOrderItem().getLimitPrice();
                    getView().setAmount(getPriceFormatter().formatFixed(limitPrice, getDecimals()));

                    onOrderLoaded();
                }

                // The loader shown here is hidden in onMarketDataReceived.
                if (symbolName != null && !symbolName.isEmpty()) {
                    getView().showLoader();
                    marketDataSource.requestMarketData(symbolName, (this::onMarketDataReceived));
                }
    }

    protected abstract void onOrderLoaded();

    @Override
    public void onQuantityEntered(String amount) {
        // The text is parsed with zero decimals and echoed back, so the field shows the normalized
        // quantity.
        orderQty = priceFormatter.parseDouble(amount, 0, 0D);
        getOrderItem().setOrderQty(orderQty);
        getView().setPrice(priceFormatter.formatFixed(orderQty, 0));
    }

    @Override
    public void closeOrder() {
        if (getView() == null)
            return;

        // The price list needs a symbol, a limit price and non-zero limits. Futures also need a
        // market price step. Otherwise a general error is shown.
        if (getSymbolName() == null || getSymbolName().length() == 0 || getLimitPrice2() == null || getSymbol2() == null || (getMarket() == MarketSegment.ISE_Futures && priceStep==null) || (getLimitUp() != null && getLimitDown() != null && getLimitDown() == 0 && getLimitUp() == 0)) {
            getView().showGeneralError();
            return;
        }

        getView().showPriceList(getOrderService().calculatePriceList(getMarket(), getSymbol2(), side.equals(Side.Buy) ? askPrice : bidPrice, getLimitUp(), getLimitDown(), priceStep));
    }

    /**
     * Only the first order is accepted, and later calls are ignored. The order is loaded now if
     * the view is attached, or when it next attaches.
     */
    @Override
    public void onSearchTextChanged(String order) {
        if (orderItem != null)
            return;

        orderItem = serializer.fromJson(order, MTXBridgeOrderItem.class);

        if (resumed) {
            loadOrder();
        }
    }

    /**
     * Validates a typed price against the price step and the daily limits, then stores and shows
     * it.
     */
    @Override
    public void onPriceEntered(String value, boolean checkPrice) {
        if(getView() == null || getSymbol2()==null) return;

        double parsedPrice = priceFormatter.parseDouble(value, getDecimals(), 0D);

        // The step check needs an earlier price and the caller's request. For ISE shares, the
        // direction flag is true when the new price is above the current one.
        if(limitPrice != null && checkPrice){
            Double step = null;

            if (getMarket() == MarketSegment.ISE_Shares)
                step = getOrderService().getPriceStepAsDouble(limitPrice, getSymbol2().getSymbolType(), limitPrice < parsedPrice);
            else if (priceStep != null) step = priceStep;
            else step = getSymbol2().getPriceStep();

            if (step == 0)
                step = 0.01D;

            // The price must be a whole multiple of the step within epsilon. With step 0.05, an
            // entry of 10.03 rounds to 201 steps (10.05) and differs by 0.02, so it is rejected
            // and the view shows the previous price again. An entry of 10.05 passes.
            if (Math.abs(parsedPrice - Math.round(parsedPrice / step) * step) >= epsilon){
                getView().showWrongPriceMessage(PriceWarning.WRONG_PRICE_ERROR, String.valueOf(step));
                getView().setAmount(priceFormatter.formatFixed(limitPrice, getDecimals()));
                return;
            }
        }

        // Prices outside non-zero limits are clamped to the nearer limit with a warning. With
        // limits 9.0 and 11.0, an entry of 12 becomes 11.0 and the up-warning carries "11.0".
        if (hasPriceLimits()) {
            if (getLimitDown() != null && getLimitDown() != 0 && getLimitUp() != null && getLimitUp() != 0) {
                if (parsedPrice >= getLimitDown() && parsedPrice <= getLimitUp())
                    limitPrice = parsedPrice;
                else {
                    String limit = "";
                    if (getLimitUp() != null && getLimitUp() != 0 && parsedPrice > getLimitUp()) {
                        limitPrice = getLimitUp();
                        if (getLimitUp() != null) limit = String.valueOf(getLimitUp());
                        getView().showWrongPriceMessage(PriceWarning.WRONG_PRICE_UP, limit);
                    } else if (getLimitDown() != null && getLimitDown() != 0 && parsedPrice < getLimitDown()) {
                        limitPrice = getLimitDown();
                        if (getLimitDown() != null) limit = String.valueOf(getLimitDown());
                        getView().showWrongPriceMessage(PriceWarning.WRONG_PRICE_DOWN, limit);
                    } else{
                        limitPrice = parsedPrice;
                    }
                }
            } else {
                limitPrice = parsedPrice;
            }
        } else{
            limitPrice = parsedPrice;
        }

        // Unlike the step buttons, the typed price is stored without the format-and-parse
        // rounding.
        getView().setAmount(getPriceFormatter().formatFixed(limitPrice, getDecimals()));
        getOrderItem().setNewLimitPrice(limitPrice);
    }
}
