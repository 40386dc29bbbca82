/*
 * Drives the bulk order edit screen: a price stepper for one selected order, and sequential
 * sending of a list of orders. initialize stores the selected order. In UPDATE mode it also shows
 * the order's price and leaves quantity and requests market data, whose callback fills the price
 * list and the limit strings read by updatePrice, addPrice and the getters. saveItems, submitOrder
 * and cancelItems each show the loader and walk their list one order at a time, starting the next
 * request only from the previous one's callback. They write each result or error message into the
 * order's description, then hide the loader and lock the view at the end.
 */
package app.order.bulkedit;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeMarketData;
import com.belmenex.bridgemodule.models.response.RiskMessageResponseItem;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.SwapType;

import app.auth.session.CompanyLoginManager;
import app.auth.session.MarketDataSubscriber;
import app.auth.session.OrderManager;
import app.format.NumberFormatter;
import app.nav.BasePresenter;
import h.d.d.d.h.business.LifecycleListener;
import app.order.model.OrderPayload;
import app.task.ResultException;
import app.trade.order.panel.AlertType;
import app.trading.codes.MarketSegment;
import app.trading.codes.Side;
import app.usecase.OrderPlaceInteraction;
import app.usecase.SendOrderInteractor;

import java.util.Arrays;
import java.util.List;

public class BulkOrderPresenter extends BasePresenter<PriceListView> implements PriceListPresenter {

    private final OrderManager orderService;
    private final NumberFormatter priceFormatter;
    private final MarketDataSubscriber marketDataSource;
    private final CompanyLoginManager companyRepository;

    /**
     * Null until applyMarketData runs; updatePrice and addPrice read it without a null check.
     */
    private List<String> priceList;
    /**
     * Formatted price limits from market data; "-1" means not known, and loadMarketData resets
     * both to it before each request.
     */
    private String upperLimit = "-1";
    private String lowerLimit = "-1";
    private OrderPayload currentOrder;
    private String columnKey;
    /**
     * Digit count for parsing and formatting stepper prices; taken from the selected symbol in
     * UPDATE mode, otherwise it stays 2.
     */
    private int priceFraction = 2;

    public BulkOrderPresenter(OrderManager orderService,
                              NumberFormatter priceFormatter,
                              MarketDataSubscriber marketDataSubscriber,
                              CompanyLoginManager companyRepository) {

        this.orderService = orderService;
        this.priceFormatter = priceFormatter;
        this.marketDataSource = marketDataSubscriber;
        this.companyRepository = companyRepository;
    }

    @Override
    protected void onViewAttached2() {

    }
    @Override
    protected void onViewDetached2() {}

    private void showOrderValues() {
        if (getView() != null) {
            // Shows the selected order's current limit price and its leaves quantity truncated to
            // int.
            getView().setPriceText(priceFormatter.formatFixed(currentOrder.getOrderItem().getLimitPrice(), priceFraction));
            getView().setQuantityText(String.valueOf((int) (currentOrder.getOrderItem().getLeavesQty())));
        }
    }

    // Sends the orders one after another and calls onComplete after the last one
    private void sendOrdersInOrder(List<OrderPayload> orders, int index, OnCompleteListener onComplete) {
        // An empty list calls onComplete at once. A failed send does not stop the walk, because
        // both callbacks record a message and move on.
        if (index >= orders.size()) {
            onComplete.onComplete();
        } else {
            OrderPayload currentOrder = orders.get(index);

            // exchangeFromId yields null when no segment matches the symbol's exchange ID, and
            // that null goes into the request as is.
            SendOrderInteractor.SendOrderRequest request =
                    new SendOrderInteractor.SendOrderRequest(exchangeFromId(currentOrder.getSymbol().getExchangeId()), currentOrder.getOrderItem());

            // This is the path cancelItems uses; modifyOrdersInOrder calls placeOrder instead.
            orderService.submitOrder(request, new OrderManager.OrderResultCallback() {
                @Override
                public void onSuccess(MTXBridgeOrderResponseData result) {
                    currentOrder.getOrderItem().setDescription(result.getResult().getDescription());
                    sendOrdersInOrder(orders, index + 1, onComplete);
                }

                @Override
                public void onFailure(ResultException error) {
                    currentOrder.getOrderItem().setDescription(error.getMessage());
                    sendOrdersInOrder(orders, index + 1, onComplete);
                }
            });
        }
    }

    // Modifies the orders one after another and calls onComplete after the last one
    private void modifyOrdersInOrder(List<OrderPayload> items, int index, OnCompleteListener onComplete) {
        // The index advances only from a callback, so requests run one at a time in list order.
        if (index >= items.size()) {
            onComplete.onComplete();
        } else {
            OrderPayload currentOrder = items.get(index);
            OrderPlaceInteraction.OrderPlaceParams params =
                    new OrderPlaceInteraction.OrderPlaceParams(exchangeFromId(currentOrder.getSymbol().getExchangeId()), currentOrder.getOrderItem());

            orderService.placeOrder(params, new OrderManager.OrderConfirmCallback() {
                @Override
                public void onFailure(ResultException error) {
                    currentOrder.getOrderItem().setDescription(error.getMessage());
                    modifyOrdersInOrder(items, index + 1, onComplete);
                }

                @Override
                public void onSuccess(MTXBridgeOrderResponseData result) {
                    currentOrder.getOrderItem().setDescription(result.getResult().getDescription());
                    modifyOrdersInOrder(items, index + 1, onComplete);
                }
            });
        }
    }

    /**
     * Matches by string, so exchange ID 4 is compared as "4" to each segment value; the first
     * match is returned, or null if none matches.
     */
    private MarketSegment exchangeFromId(int exchangeId) {
        return Arrays.stream(MarketSegment.values())
                .filter(segment -> segment.getValue().equals(exchangeId + ""))
                .findFirst().orElse(null);
    }

    // Risk-checks the order at index, submits it and then moves on to the next one
    void validateOrdersFrom(int index, List<OrderPayload> orders) {
        // Reached after the last order; an empty list ends here at once because saveItems starts
        // at index 0.
        if (index == orders.size()) {
            if (getView() != null) {
                getView().hideLoader();
                getView().lock();
            }
            return;
        }

        OrderPayload mtxSymbolModel = orders.get(index);

        // Risk is checked per order, by symbol, exchange and side, before anything is sent.
        orderService.checkRisk(mtxSymbolModel.getOrderItem().getSymbol(), mtxSymbolModel.getOrderItem().getExchangeId(),
                mtxSymbolModel.getOrderItem().getSide(), new OrderManager.RiskCheckCallback() {
                    @Override
                    public void onRejected() {
                        // A rejection for a BRUT swap symbol asks the user first; any other
                        // rejection submits straight away.
                        if (mtxSymbolModel.getSymbol() != null && mtxSymbolModel.getSymbol().getSwapType() != null && mtxSymbolModel.getSymbol().getSwapType().equals(SwapType.BRUT.getText())) {
                            if (getView() != null) {

                                // start submits this order and stop skips it and goes on to the
                                // next, so either choice keeps the chain moving.
                                getView().showActionError(AlertType.BRUT_SWAP, "", new LifecycleListener() {
                                    @Override
                                    public void start() {
                                        getView().hideLoader();
                                        getView().showLoader();
                                        submitOrderAt(index, orders, "");
                                    }

                                    @Override
                                    public void stop() {
                                        getView().hideLoader();
                                        validateOrdersFrom(index + 1, orders);
                                    }
                                });
                            }

                        } else {
                            // With no view attached, nothing is sent and the chain stops here, so
                            // later orders are not processed and the view is not locked.
                            if (getView() != null) {
                                getView().hideLoader();
                                getView().showLoader();
                                submitOrderAt(index, orders, "");
                            }
                        }

                    }

                    @Override
                    public void onWarning(RiskMessageResponseItem riskMessageResponseItem) {
                        // A warning with text needs user confirmation and passes its risk key on;
                        // a null or empty message submits with an empty key.
                        if (riskMessageResponseItem.getRiskMessage() != null && !riskMessageResponseItem.getRiskMessage().isEmpty()) {
                            if (getView() != null) {

                                getView().showActionError(AlertType.RISK_MESSAGE, riskMessageResponseItem.getRiskMessage(), new LifecycleListener() {
                                    @Override
                                    public void start() {
                                        getView().hideLoader();
                                        getView().showLoader();
                                        submitOrderAt(index, orders, riskMessageResponseItem.getRiskMessageKey());
                                    }

                                    @Override
                                    public void stop() {
                                        getView().hideLoader();
                                        validateOrdersFrom(index + 1, orders);
                                    }
                                });
                            }
                        } else {
                            submitOrderAt(index, orders, "");
                        }
                    }

                });
    }

    void submitOrderAt(int index, List<OrderPayload> orders, String riskKey) {
        final OrderPayload mtxSymbolModel = orders.get(index);
        // A null or empty key leaves any key already on the order item unchanged.
        if (riskKey != null && !riskKey.isEmpty()) {
            mtxSymbolModel.getOrderItem().setRiskMessageKey(riskKey);
        }
        // After success or failure the message is stored and validation resumes at index + 1; this
        // is what advances saveItems.
        orderService.sendOrder(mtxSymbolModel.getOrderItem(), new OrderManager.OrderSubmitCallback() {
            @Override
            public void onSuccess(MTXBridgeOrderResponseData response) {
                mtxSymbolModel.getOrderItem().setDescription(response.getResult().getDescription());
                validateOrdersFrom(index + 1, orders);
            }

            @Override
            public void onFailure(ResultException error) {
                mtxSymbolModel.getOrderItem().setDescription(error.getMessage());
                validateOrdersFrom(index + 1, orders);
            }
        });
    }

    @Override
    public void updatePrice(String currentPrice){
        // Steps down one entry. With list [10.00, 10.05, 10.10] and "10.05", index 1 gives 10.00.
        // At "10.00", or for a value not in the list, nothing changes. The entry is parsed and
        // reformatted with priceFraction.
        if (-1 < priceList.indexOf(currentPrice) - 1) {
            double value = priceFormatter.parseDouble(priceList.get(priceList.indexOf(currentPrice) - 1), priceFraction, 0);
            getView().setPriceText(priceFormatter.formatFixed(value, priceFraction));
        }
    }

    @Override
    public boolean hasSelectedItem(){
        // True only once market data has produced a non-empty price list.
        return priceList != null && priceList.size() != 0;
    }

    @Override
    public void saveItems(List<OrderPayload> items) {
        if (getView() != null) {
            getView().showLoader();
            // validateOrdersFrom hides the loader and locks the view once it passes the last
            // order.
            validateOrdersFrom(0, items);
        }
    }

    public void loadMarketData() {
        // Requires currentOrder to be set and to have a symbol, as initialize does for UPDATE
        // mode.
        getView().showLoader();

            upperLimit = "-1";
            lowerLimit = "-1";
            MAKSymbol symbol = currentOrder.getSymbol();
            // The callback gets the symbol captured here rather than reading currentOrder again.
            marketDataSource.requestMarketData(symbol.getSymbolCode(), data  -> applyMarketData(symbol, data));
    }

    @Override
    public String getDefaultValue(){
        // Lower limit string, "-1" until market data supplies one.
        return lowerLimit;
    }

    @Override
    public void setPriceText(String priceColumnKey) {
        // Stores the column key used by getColumns; it sets no text.
        columnKey = priceColumnKey;
    }

    @Override
    public void addPrice(String currentPrice) {

        // Steps up one entry, and at the last entry nothing changes. A price not in the list has
        // index -1, so the first entry is taken: "9.99" with list [10.00, 10.05] sets 10.00.
        if (priceList.size() > priceList.indexOf(currentPrice) + 1) {
            double price = priceFormatter.parseDouble(priceList.get(priceList.indexOf(currentPrice) + 1), priceFraction, 0);
            getView().setPriceText(priceFormatter.formatFixed(price, priceFraction));
        }
    }

    private void applyMarketData(MAKSymbol symbol, MTXBridgeMarketData marketData) {
        Double limitUp = marketData.getLimitUp();
        Double limitDown = marketData.getLimitDown();
        Double step = marketData.getPriceStep();
        // Buy orders start the list from the ask price and all other sides from the bid.
        Double price = currentOrder.getOrderItem().getSide().equals(Side.Buy.getStringValue()) ? marketData.getAskPx() : marketData.getBidPx();

        upperLimit = limitUp != null ? priceFormatter.formatFixed(limitUp, priceFraction) : "-1";
        lowerLimit = limitDown != null ? priceFormatter.formatFixed(limitDown, priceFraction) : "-1";

        // The exchange is passed as a string, for example ID 4 as "4".
        priceList = orderService.calculatePriceList(MarketSegment.fromValue(symbol.getExchangeId() + ""),
                symbol, price, limitUp, limitDown, step);

        if (getView() != null) {
            getView().hideLoader();
        }
    }

    @Override
    public String getAlternateValue() {
        return upperLimit;
    }

    @Override
    public List<String> getOptions() {
        return priceList;
    }

    @Override
    public void initialize(OrderEditMode operationMode, List<OrderPayload> orders, OrderPayload selected) {
        this.currentOrder = selected;
        // Other modes only store the selected order; no values are shown and no market data is
        // requested.
        if (operationMode == OrderEditMode.UPDATE) {
            priceFraction = selected.getSymbol() != null && selected.getSymbol().getFraction() != null ? selected.getSymbol().getFraction() : 2;
            showOrderValues();
            loadMarketData();
        }
    }

    @Override
    public void submitOrder(List<OrderPayload> items, String quantity, String price) {
        // A null quantity or price leaves that field as it is. Prices use each item's own symbol
        // fraction, or 2 when it has none. A quantity like "abc" throws NumberFormatException
        // before any request is sent.
        for (OrderPayload payload : items) {
            if (quantity != null) {
                payload.getOrderItem().setOrderQty(Double.parseDouble(quantity));
            }
            if (price != null) {
                payload.getOrderItem().setNewLimitPrice(priceFormatter.parseDouble(price, payload.getSymbol() != null && payload.getSymbol().getFraction() != null ? payload.getSymbol().getFraction() : 2, 0));
            }
        }
        if (getView() != null) {
            getView().showLoader();
            // The loader is hidden and the view locked only after the last item's callback.
            modifyOrdersInOrder(items, 0, () -> {
                if (getView() != null) {
                    getView().hideLoader();
                    getView().lock();
                }
            });
        }
    }

    @Override
    public void cancelItems(List<OrderPayload> items) {
        if (getView() != null) {
            getView().showLoader();
            // Cancelling goes through sendOrdersInOrder, which calls orderService.submitOrder for
            // each item.
            sendOrdersInOrder(items, 0, new OnCompleteListener() {
                @Override
                public void onComplete() {
                    if (getView() != null) {
                        getView().hideLoader();
                        getView().lock();
                    }
                }
            });
        }
    }

    @Override
    public Company.Column[] getColumns() {
         // Looks up columns under the key stored by setPriceText; until that is called the key is
         // null.
         return companyRepository.getSelectedCompany().getColumns().get(columnKey);
    }

    /**
     * Called once when a sequential walk passes its last item.
     */
    public interface OnCompleteListener {
        void onComplete();
    }

}
