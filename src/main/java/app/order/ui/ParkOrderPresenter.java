/*
 * Drives the parked-order screen. refresh fetches the order list for the action menu's exchange,
 * drops entries whose symbol the market data lookup does not know, and shows the rest.
 * filterOrders sorts either card rows or order items, depending on the display mode read when a
 * view attaches. sendOrder submits a delete action for one item. cancelOrder runs a risk check
 * and, after an optional confirmation dialog, hands the order to sendOrder2, which sends it only
 * when the user settings allow sending without approval. The service callbacks check getView()
 * because the view can detach before a result arrives.
 */
package app.order.ui;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;
import com.belmenex.bridgemodule.models.response.RiskMessageResponseItem;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.SwapType;

import app.auth.session.CompanyLoginManager;
import app.auth.session.MarketDataRequester;
import app.auth.session.OrderManager;
import app.auth.session.UserSettings;
import app.menu.sort.ColumnSortListManager;
import app.nav.BasePresenter;
import h.d.d.d.h.business.LifecycleListener;
import app.settings.enums.OrderViewType;
import app.task.ResultException;
import app.task.TaskResult;
import app.trade.order.panel.AlertType;
import app.trading.codes.ServiceAction;
import app.usecase.OrderInteraction;
import app.usecase.OrderItemListInteraction;

import java.util.ArrayList;
import java.util.List;

public class ParkOrderPresenter extends BasePresenter<ParkOrderView> implements OrderView {
    /**
     * Sort helper: filterOrders sorts through it and getCardSections builds sort options from it,
     * both keyed by the menu's column key.
     */
    private final ColumnSortListManager parkedOrderStore;
    /**
     * Runs the single-order request in sendOrder; setValue receives the parameters before
     * placeOrder runs.
     */
    private final OrderInteraction deleteRequester;
    /**
     * Fetches the order list in refresh, with parameters carrying the menu's exchange id.
     */
    private final OrderItemListInteraction cancelRequester;
    private final MarketDataRequester symbolRepository;
    private final CompanyLoginManager companyRepository;
    private final OrderManager orderService;
    private final UserSettings settings;
    /**
     * Null until onViewAttached2 runs, so filterOrders and getDisplayMode depend on a view having
     * been attached at least once.
     */
    private OrderViewType viewType;
    /**
     * Supplies the exchange id and column key; cancelOrder and sendOrder return early while it is
     * null, and setActionMenu must precede refresh, filterOrders and getCardSections.
     */
    private ActionMenu menu;

    public ParkOrderPresenter(OrderItemListInteraction requester, OrderInteraction deleteRequester,
                              UserSettings settings, OrderManager service, CompanyLoginManager companyRepository,
                              MarketDataRequester symbolRepository, ColumnSortListManager sortManager) {
        this.orderService = service;
        this.symbolRepository = symbolRepository;
        this.companyRepository = companyRepository;
        this.settings = settings;
        this.parkedOrderStore = sortManager;
        this.cancelRequester = requester;
        this.deleteRequester = deleteRequester;
    }

    /**
     * Keeps, in input order, only the orders whose symbol code resolves to a symbol in the market
     * data lookup; e.g. three orders with one unknown symbol yield a two-element list, and an
     * empty input yields an empty list.
     */
    private List<MTXBridgeOrderItem> filterValidItems(List<MTXBridgeOrderItem> items) {
        final List<MTXBridgeOrderItem> validItems = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            final MTXBridgeOrderItem item = items.get(i);
            final MAKSymbol symbol = symbolRepository.getSymbol(item.getSymbol());

            if (symbol != null) {
                validItems.add(item);
            }
        }

        return validItems;
    }

    /**
     * Ends the delete request started by sendOrder; with no view attached the result is dropped,
     * otherwise progress is hidden before the outcome is shown.
     */
    private void handleDeleteResult(MTXBridgeOrderItem item, TaskResult result) {
        if (getView() == null) {
            return;
        }

        getView().hideProgress();

        if (result.isSuccess()) {
            getView().showOrderDeleted(item);
        } else {
            getView().showError(result.getError());
        }
    }

    /**
     * Ends the fetch started by refresh: on success the value is cast to a list of order items,
     * filtered to known symbols and shown; on failure the error is shown.
     */
    private void handleCardListResult(TaskResult result) {
        if (getView() == null) {
            return;
        }

        getView().hideProgress();

        if (result.isSuccess()) {
            final List<MTXBridgeOrderItem> orders = (List<MTXBridgeOrderItem>) result.getValue();
            getView().showFilteredItems(filterValidItems(orders));
        } else {
            getView().showError(result.getError());
        }
    }

    /**
     * Sends the order only when the user settings allow sending without approval; otherwise the
     * view is told the order is unavailable. With no view attached, nothing happens in either
     * case.
     */
    final void sendOrder2(MTXBridgeOrderItem item) {
        if (settings.isSendOrdersWithoutApproval()) {
            if (getView() != null) {
                getView().showProgress();

                // The view can detach while the request is in flight, so both callbacks check it
                // again before hiding progress.
                orderService.sendOrder(item, new OrderManager.OrderSubmitCallback() {
                    @Override
                    public void onSuccess(MTXBridgeOrderResponseData response) {
                        if (getView() != null) {
                            getView().hideProgress();
                            getView().showOrderSent(item);
                        }
                    }

                    @Override
                    public void onFailure(ResultException error) {
                        if (getView() != null) {
                            getView().hideProgress();
                            getView().showError(error);
                        }
                    }
                });
            }
        } else {
            if (getView() != null) {
                getView().showOrderUnavailable(item);
            }
        }
    }

    /**
     * Runs a risk check for the item's symbol, exchange and side, then routes to sendOrder2. On a
     * rejected check, a symbol whose swap type matches the BRUT text first gets a confirmation
     * dialog with an empty message; other symbols go straight to sendOrder2. On a warning, the
     * risk key is stored on the item and a non-empty risk message is confirmed in a dialog. In
     * each dialog, start hides progress and sends, while stop only hides progress.
     */
    @Override
    public void cancelOrder(final MTXBridgeOrderItem item) {
        if (menu == null) {
            return;
        }

        getView().showProgress();
        // Looked up once, before the asynchronous check, so onRejected can read the swap type; a
        // null result for an unknown symbol skips the swap dialog.
        final MAKSymbol makSymbol = symbolRepository.getSymbol(item.getSymbol());
        orderService.checkRisk(item.getSymbol(), item.getExchangeId(), item.getSide(), new OrderManager.RiskCheckCallback() {
            @Override
            public void onRejected() {
                if (makSymbol != null && makSymbol.getSwapType() != null && makSymbol.getSwapType().equals(SwapType.BRUT.getText())) {
                    if (getView() != null) {
                        getView().showConfirmDialog(AlertType.BRUT_SWAP, "", new LifecycleListener() {
                            @Override
                            public void start() {
                                getView().hideProgress();
                                sendOrder2(item);
                            }

                            @Override
                            public void stop() {
                                getView().hideProgress();
                            }
                        });
                    }
                } else {
                    if (getView() != null) {
                        getView().hideProgress();
                        sendOrder2(item);
                    }
                }
            }

            @Override
            public void onWarning(RiskMessageResponseItem response) {
                // Stored on the item before any dialog so the key travels with the order that
                // sendOrder2 later submits.
                item.setRiskMessageKey(response.getRiskMessageKey());
                if (response.getRiskMessage() != null && !response.getRiskMessage().isEmpty()) {
                    if (getView() != null) {
                        getView().showConfirmDialog(AlertType.RISK_MESSAGE, response.getRiskMessage(), new LifecycleListener() {
                            @Override
                            public void start() {
                                getView().hideProgress();
                                sendOrder2(item);
                            }

                            @Override
                            public void stop() {
                                getView().hideProgress();
                            }
                        });
                    }
                } else {
                    if (getView() != null) {
                        getView().hideProgress();
                    }
                    // Called even with no view attached; sendOrder2 does nothing in that case.
                    sendOrder2(item);
                }
            }
        });
    }

    /**
     * Reads the display mode code from the user settings on every attach, so a changed setting
     * takes effect the next time a view attaches.
     */
    @Override
    protected void onViewAttached2() {
        viewType = OrderViewType.fromCode(settings.getPortfolioViewType());
    }

    /**
     * Nothing is released here; pending service callbacks rely on their getView() checks instead.
     */
    @Override
    protected void onViewDetached2() {

    }


    /**
     * Sorts the list that matches the display mode, using the search text and the menu's column
     * key, then shows that same list instance: card rows in CARD mode, order items otherwise. A
     * null or empty list for the current mode leaves the view unchanged.
     */
    @Override
    public void filterOrders(String text, List<OrderRow> orders, List<MTXBridgeOrderItem> items) {
        if (viewType.equals(OrderViewType.CARD)) {
            if (getView() != null && orders != null && !orders.isEmpty()) {
                final ParkOrderView view = getView();
                parkedOrderStore.sortList(ColumnSortListManager.SortScreen.PARK_ORDER_CARD, menu.getColumnKey(), text, orders);
                view.showCardOrders(orders);
            }
        } else {
            if (getView() != null && items != null && !items.isEmpty()) {
                final ParkOrderView view = getView();
                parkedOrderStore.sortList(ColumnSortListManager.SortScreen.PARK_ORDER_CLASSIC, menu.getColumnKey(), text, items);
                view.showParkedOrders(items);
            }
        }
    }

    @Override
    public OrderViewType getDisplayMode() {
        return viewType;
    }

    @Override
    public void setActionMenu(ActionMenu menu) {
        this.menu = menu;
    }

    /**
     * Shows the column set stored under the menu's column key for the selected company, then
     * fetches orders for the menu's exchange. The fetch runs even with no view attached, and
     * handleCardListResult then drops its result.
     */
    @Override
    public void refresh() {
        if (getView() != null) {
            getView().showProgress();
            getView().showColumns(companyRepository.getSelectedCompany().getColumns().get(menu.getColumnKey()));
        }

        // setValue must precede fetchOrderItems so the fetch uses this exchange id.
        final OrderItemListInteraction.OrderItemListParams params = new OrderItemListInteraction.OrderItemListParams(menu.getExchangeId());
        cancelRequester.setValue(params);

        cancelRequester.fetchOrderItems(result -> handleCardListResult(result));
    }

    @Override
    public List<ColumnSortListManager.SortOption> getCardSections() {
        return parkedOrderStore.buildSortOptions(menu.getColumnKey());
    }

    /**
     * Submits the item with ServiceAction.ACTIION_DELETE for the menu's exchange;
     * handleDeleteResult reports success through showOrderDeleted.
     */
    @Override
    public void sendOrder(final MTXBridgeOrderItem item) {
        if (menu == null) {
            return;
        }

        getView().showProgress();

        final OrderInteraction.OrderParams params = new OrderInteraction.OrderParams(menu.getExchangeId(),
                ServiceAction.ACTIION_DELETE, item);
        deleteRequester.setValue(params);
        deleteRequester.placeOrder(result -> handleDeleteResult(item, result));
    }
}
