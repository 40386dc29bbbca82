/*
 * Fills an order-detail view from one order item and sends that order in one of three ways.
 * bindOrder stores the order, works out price precision and derived values, then writes texts and
 * toggles rows through getView(), reading the edit mode and hidden sections set beforehand.
 * submitOrder reuses the stored order: it assigns a client order id if missing, picks the request
 * by edit mode, and its callbacks hide the loader and pass the response or error on when a view is
 * still attached. So setAction and setHiddenSections come before bindOrder, and bindOrder before
 * submitOrder.
 */
package app.order.detail.mvp;

import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.auth.session.MarketDataRequester;
import app.auth.session.OrderManager;
import app.auth.session.ViopAfterHoursChecker;
import app.bridge.BridgeSession;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.nav.BasePresenter;
import app.order.bulkedit.OrderEditMode;
import app.order.detail.mvp.OrderDetailBinder.HiddenSection;
import app.request.ids.OrderIdGenerator;
import app.task.ResultException;
import app.trading.codes.Direction;
import app.trading.codes.MarketSegment;
import app.trading.codes.PriceSource;
import app.trading.codes.SessionType;
import app.trading.codes.TimeInForce;
import app.usecase.OrderPlaceInteraction;
import app.usecase.SendOrderInteractor;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class OrderDetailPresenterImpl<VC extends OrderDetailView> extends BasePresenter<VC> implements OrderDetailPresenter<VC> {

    private OrderManager orderService;
    /**
     * The order from the last bindOrder; submitOrder sends this same object and may set its client
     * order id.
     */
    private MTXBridgeOrderItem order;
    private MarketDataRequester symbolProvider;
    /**
     * Edit mode from setAction; bindOrder uses it to choose the price field and the session
     * handling, and submitOrder uses it to choose the request.
     */
    private OrderEditMode action;
    /**
     * Null until setHiddenSections or the first bindOrder, which creates an empty set.
     */
    private Set<HiddenSection> hiddenSections;
    private NumberFormatter priceFormatter;
    private LocaleFormatter dateUtil;
    private ViopAfterHoursChecker sessionHelper;

    public OrderDetailPresenterImpl(ViopAfterHoursChecker sessionHelper, OrderManager orderService, MarketDataRequester symbolProvider, NumberFormatter priceFormatter,LocaleFormatter dateUtil) {
        this.orderService = orderService;
        this.symbolProvider = symbolProvider;
        this.priceFormatter = priceFormatter;
        this.dateUtil = dateUtil;
        this.sessionHelper = sessionHelper;
    }

    /**
     * Linear search over the segments by value; String.valueOf turns a null id into the text
     * "null". Returns null when no segment matches, and that null is passed into the request.
     */
    private MarketSegment findExchange(String exchangeId) {
        for (MarketSegment segment : MarketSegment.values()) {
            if (segment.getValue().equals(String.valueOf(exchangeId))) {
                return segment;
            }
        }

        return null;
    }

    @Override
    public void bindOrder(MTXBridgeOrderItem orderInfo) {
        this.order = orderInfo;

        if (hiddenSections == null) {
            hiddenSections = new HashSet<>();
        }

        // Built with 0 and used for the quantity and max floor, while prices use the fraction
        // digits below.
        DecimalFormat priceFormat = BridgeSession.createPriceFormat(0);
        // Null for a symbol the provider does not know; then the raw symbol code is shown, the
        // multiplier stays 1 and the session block is skipped.
        MAKSymbol bridgeSymbol = symbolProvider.getSymbol(orderInfo.getSymbol());

        int fraction;

        // Price precision: the symbol's own fraction, else the default for its market
        if (bridgeSymbol == null || bridgeSymbol.getFraction() == null) {
            // Example: with no symbol fraction and an exchange id equal to the ISE_Futures value,
            // getViopFractionDigits is used; any other exchange gets getIseFractionDigits.
            if (orderInfo.getExchangeId().equals(MarketSegment.ISE_Futures.getValue())) {
                fraction = symbolProvider.getViopFractionDigits();
            } else {
                fraction = symbolProvider.getIseFractionDigits();
            }
        } else {
            fraction = bridgeSymbol.getFraction();
        }

        getView().setAccountId(orderInfo.getAccountID());

        // The parent row is shown only for a non-null, non-empty parent id.
        if (orderInfo.getID().getParentID() != null && orderInfo.getID().getParentID().length() > 0) {
            getView().showParentRow();
            getView().setParentOrderId(orderInfo.getID().getParentID());
        } else {
            getView().hideParentRow();
        }

        getView().setSymbol(bridgeSymbol != null ? bridgeSymbol.getDescription() : orderInfo.getSymbol());
        getView().setSideText(orderInfo.getSideDesc());
        getView().setOrderType(orderInfo.getOrderTypeDesc());

        double price = 0;

        if (!orderInfo.isTypeMarket()) {
            // Market orders keep 0 and show "-"; NEW reads the limit price and any other mode the
            // new limit price, so an update shows the edited value.
            price = action == OrderEditMode.NEW ? orderInfo.getLimitPrice() : orderInfo.getNewLimitPrice();
        }

        if (orderInfo.isTypeMarket()) {
            getView().setLimitPrice("-");
        } else {
            getView().setLimitPrice(String.valueOf(priceFormatter.formatFixed(price, fraction)));
        }

        // setSideDescription receives the order quantity, not a price.
        getView().setSideDescription(priceFormat.format(orderInfo.getOrderQty()));

        // A max floor of zero or less hides its row.
        if (orderInfo.getMaxFloor() > 0) {
            getView().showMaxFloorRow();
            getView().setMaxFloor(priceFormat.format(orderInfo.getMaxFloor()));
        } else {
            getView().hideMaxFloorRow();
        }

        // When TOTAL_PRICE is hidden the average price text is not written at all and keeps its
        // previous content.
        if (!hiddenSections.contains(HiddenSection.TOTAL_PRICE)) {
            if (orderInfo.isTypeMarket()) {
                getView().setAveragePrice("-");
            } else {
                double multiplier = 1;

                if (bridgeSymbol != null && bridgeSymbol.getMultiplier() != null && bridgeSymbol.getMultiplier().doubleValue() > 0) {
                    multiplier = bridgeSymbol.getMultiplier().doubleValue();
                }

                // Example: price 12.5 and quantity 100 give 1250 with the default multiplier of 1,
                // or 12500 with a multiplier of 10, formatted to the fraction digits.
                getView().setAveragePrice(priceFormatter.formatFixed(price * orderInfo.getOrderQty() * multiplier, fraction));
            }
        }

        getView().setTimeInForce(orderInfo.getTimeInForceDesc());

        // The description is written first and overwritten with "-" when no time-in-force item is
        // found.
        MTXBridgeItem timeInForce = orderService.getTimeInForceItem(orderInfo.getTimeInForce());

        if (timeInForce != null) {
            // Good-till-date shows the validity row and reformats the expiry from yyyyMMdd to
            // dd.MM.yyyy; any other known value hides that same row through hideStopRow.
            if (timeInForce.getKey().equals(TimeInForce.GoodTillDate.getStringValue())) {
                getView().showExpireRow();
                Date d = dateUtil.parseDate(orderInfo.getExpireDate(), "yyyyMMdd");
                getView().setExpireDateText(dateUtil.formatDate(d, "dd.MM.yyyy"));
            } else {
                getView().hideStopRow();
            }
        } else {
            getView().setTimeInForce("-");
        }

        if (orderInfo.isStop()) {
            // The trigger type is resolved twice, into a price source and a direction, whose
            // display names fill the trigger type and trigger price texts.
            PriceSource priceSource = BridgeSession.getInstance().toPriceType(orderInfo.getTriggerType());
            Direction direction = BridgeSession.getInstance().toPriceLevel(orderInfo.getTriggerType());

            getView().showTriggerDetail();
            getView().showStopPanel();
            getView().showTriggerRow();
            getView().showTradingSession();
            getView().setTriggerSymbol(orderInfo.getTriggerSymbol());
            getView().setStopPrice(priceFormatter.formatFixed(orderInfo.getStopPx(), fraction));
            getView().setTriggerType(priceSource.getDisplayName());
            getView().setTriggerPrice(direction.getDisplayName());
        } else {
            getView().hideTriggerDetail();
            getView().hideStopPanel();
            getView().hideEditIcon();
            getView().hideTriggerRow();
        }

        // Hiding PROCESS_TYPE hides the row instead of leaving old text.
        if (!hiddenSections.contains(HiddenSection.PROCESS_TYPE)) {
            getView().showTotalRow();
            getView().setTransactionType(orderInfo.getTransactionTypeDesc());
        } else {
            getView().hideTotalRow();
        }

        // The session block runs only for a known multi-session symbol when the mode is not
        // CANCEL.
        if (bridgeSymbol != null && sessionHelper.isMultiSessionSymbol(bridgeSymbol.getSymbolCode()) && !action.equals(OrderEditMode.CANCEL)) {
            if (sessionHelper.isAfterHoursComboEnabled()) {
                getView().showApproveButton();
                getView().hideConfirmRow();
                // The session id is parsed as an int, so a non-numeric id throws
                // NumberFormatException.
                int sessionId = Integer.parseInt(orderInfo.getTradingSessionId());
                getView().setTradingSession(SessionType.fromId(sessionId).getDisplayName());
            } else {
                getView().showCancelButton();
                getView().hideApproveButton();
                // true when a session id is present and differs from the Day code.
                if (orderInfo.getTradingSessionId() != null && !orderInfo.getTradingSessionId().equals(SessionType.Day.getCode())) {
                    getView().setActionText(true);
                } else {
                    getView().setActionText(false);
                }
            }
        } else {
            // Otherwise both the approve row and row A are hidden.
            getView().hideApproveButton();
            getView().hideConfirmRow();
        }

        // The exchange row is hidden for the futures segment and shown for every other exchange.
        if (orderInfo.getExchangeId().equals(MarketSegment.ISE_Futures.getValue())) {
            getView().hideExchangeRow();
        } else {
            getView().showExchangeRow();
        }
    }

    @Override
    public void submitOrder() {
        // The loader shown here is hidden in each callback.
        getView().showLoader();

        // The generated id is written into the stored order, so a repeat submit reuses it.
        if (order.getID().getClOrdID() == null || order.getID().getClOrdID().isEmpty()) {
            order.getID().setClOrdID(OrderIdGenerator.generate(""));
        }

        if (action == OrderEditMode.NEW) {
            orderService.sendOrder(order, new OrderManager.OrderSubmitCallback() {
                @Override
                public void onSuccess(MTXBridgeOrderResponseData response) {
                    // Each callback checks getView() because the view can be detached before the
                    // response arrives.
                    if (getView() != null) {
                        getView().onOrderResponse(response);
                        getView().hideLoader();
                    }
                }

                @Override
                public void onFailure(ResultException error) {
                    if (getView() != null) {
                        getView().hideLoader();
                        // Only this failure path turns the confirm button back on after the binder
                        // disabled it on click.
                        getView().enableConfirmButton();
                        getView().onError(error);
                    }
                }
            });
        } else if (action == OrderEditMode.UPDATE) {
            // UPDATE sends through placeOrder, with the segment found from the order's exchange
            // id.
            OrderPlaceInteraction.OrderPlaceParams orderPlaceParams = new OrderPlaceInteraction.OrderPlaceParams(findExchange(order.getExchangeId()), order);

            orderService.placeOrder(orderPlaceParams, new OrderManager.OrderConfirmCallback() {
                @Override
                public void onFailure(ResultException error) {
                    if (getView() != null) {
                        getView().hideLoader();
                        getView().onError(error);
                    }
                }

                @Override
                public void onSuccess(MTXBridgeOrderResponseData response) {
                    if (getView() != null) {
                        getView().hideLoader();
                        getView().onOrderResponse(response);
                    }
                }
            });
        } else if (action == OrderEditMode.CANCEL) {
            // CANCEL sends through submitOrder with a SendOrderRequest built the same way.
            SendOrderInteractor.SendOrderRequest orderPlaceParams = new SendOrderInteractor.SendOrderRequest(findExchange(order.getExchangeId()), order);

            orderService.submitOrder(orderPlaceParams, new OrderManager.OrderResultCallback() {
                @Override
                public void onSuccess(MTXBridgeOrderResponseData orderResponse) {
                    if (getView() != null) {
                        getView().hideLoader();
                        getView().onOrderResponse(orderResponse);
                    }
                }

                @Override
                public void onFailure(ResultException error) {
                    if (getView() != null) {
                        getView().hideLoader();
                        getView().onError(error);
                    }
                }
            });
        }
    }

    /**
     * No work on attach or detach; rendering starts only when bindOrder is called.
     */
    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }

    @Override
    public void setAction(OrderEditMode action) {
        this.action = action;
    }

    /**
     * Stores the caller's set itself, without a copy, replacing any set bindOrder created.
     */
    @Override
    public void setHiddenSections(Set<HiddenSection> sections) {
        hiddenSections = sections;
    }
}
