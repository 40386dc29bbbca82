/*
 * Shows a list of orders in one of three modes chosen in onCreate from the fragment arguments:
 * current orders filtered by status and symbol type, previous filled share orders over a date
 * range, or a fixed array of sub-orders of one previous order. onFragmentViewCreated builds an
 * OrderRequest config through createOrderAdapter and hands it to the injected list service, which
 * loads and draws the rows and reports taps back through the OrderListListener callbacks. Taps
 * open detail, edit, entry or bulk-cancel screens. For new orders, the presenter builds an action
 * menu, and the chosen action comes back in showOrderList, which acts on the order remembered in
 * selectedOrder. The three injected fields must be set before onCreate, because menuRepository is
 * read there.
 */
package com.evrozo.mobileiq.view.orderlist2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.evrozo.mobile.mtxbussinessinteractions.data.OrderListFilter;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.RequestSymbolType;
import com.evrozo.mobile.uiframework.widgets.MtxDoubleDatePicker;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.data.model.OrderActionType;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.view.AccountSelectionListener;
import com.evrozo.mobileiq.view.datatable.StringListView;
import com.evrozo.mobileiq.view.order.OrderArgsFragment;
import com.evrozo.mobileiq.view.order.OrderCancelHostFragment;
import com.evrozo.mobileiq.view.order.OrderEntryFragment;
import com.evrozo.mobileiq.view.order.OrderMenuPresenter;
import com.evrozo.mobileiq.view.order.OrderMenuView;
import com.evrozo.mobileiq.view.collectiveorder.CollectiveOrderFragment;
import com.evrozo.mobileiq.view.order.edit.StockOrderEditScreen;
import com.evrozo.mobileiq.view.order.edit.ViopOrderEditScreen;
import com.evrozo.mobileiq.view.orderlist.OrderListDetailScreen;
import com.evrozo.mobileiq.view.symboldetail.tabs.BusinessSymbolDetailTabs;
import com.evrozo.mobileiq.view.symboldetail.tabs.SymbolDetailFragment;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.menu.sort.MenuFinder;
import app.menu.sort.ColumnSortListManager.SortOption;
import app.order.bulkedit.OrderEditMode;
import app.order.list.OrderListListener;
import app.order.list.OrderListViewHolder;
import app.order.model.OrderPayload;
import app.order.model.OrderRequest;
import app.order.model.OrderSession;
import app.logging.LogLevel;
import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;
import app.trading.codes.MarketSegment;
import app.trading.codes.OrderStatus;
import app.trading.codes.Side;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;

public class OrderListFragment extends BaseChildFragment implements OrderListListener, AccountSelectionListener, PickerListener, OrderMenuView {

    /**
     * Written by OrderListFragmentBinder, like orderService and menuRepository. It is attached to
     * this view in onFragmentViewCreated and detached in onDestroyView.
     */
    OrderMenuPresenter orderController;

    /**
     * Action views of the filter and more menu items, used as anchors for the drop-down popups.
     * They stay null until onCreateOptionsMenu runs.
     */
    private LinearLayout filterButton;
    private LinearLayout moreButton;

    /**
     * The order whose action menu was last requested in onDetailRequested. showOrderList and
     * onSubmit read it, so it must be set before either of them runs.
     */
    private OrderPayload selectedOrder;

    /**
     * Set only in sub-list mode, from the SUB_ORDERS argument. It is fed straight to the list
     * service instead of a server request.
     */
    private MTXBridgeOrderItem[] subOrderItems;

    private ActionMenu actionMenu;

    /**
     * Symbol types sent with each request. They are built in onFragmentViewCreated from
     * requestType, with WARRANTS added when that type is SHARE.
     */
    private Set<RequestSymbolType> requestTypes;

    private OrderStatus orderStatus;
    private RequestSymbolType requestType;

    /**
     * Overwritten in onCreate. It decides the subtitle, whether the date picker appears, which
     * menu items show, whether reloads happen and how a row tap is handled.
     */
    private ListMode listMode = ListMode.ORDERS_LIST;

    /**
     * Looked up only in PREV_ORDERS_LIST mode and null otherwise. getStartDate and getEndDate read
     * it only in that same mode.
     */
    private MtxDoubleDatePicker datePicker;

    app.order.list.OrderListFragment<OrderListViewHolder> orderService;

    MenuFinder menuRepository;

    /**
     * When true, previous-order configs carry the extra "2:4" entry. The union menu item toggles
     * it.
     */
    private boolean unionEnabled = true;

    /**
     * Sessions copied from the list service. They are re-read before each use in
     * onFilterOptionChosen, onSubmit and onGroupSelected, so they may lag behind the list between
     * those calls.
     */
    private List<OrderSession> orderItems = new ArrayList<>();

    private enum ListMode {
        ORDERS_LIST,
        PREV_ORDERS_LIST,
        PREV_ORDERS_SUB_LIST
    }

    @Override
    public boolean isDebug() {
        return true;
    }

    @Override
    public String getSubtitle() {
        // Only the current-orders mode takes its subtitle from the action menu; both
        // previous-order modes share one fixed string.
        if (listMode.equals(ListMode.ORDERS_LIST)) {
            return menuRepository.getMenuTitle(actionMenu);
        } else {
            return getString(R.string.prev_order_list);
        }
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.order_list_fragment;
    }

    @Override
    public int matchScore(String query, SelectionItem item, FragmentHost host) {
        return 0;
    }

    @Override
    public void highlightMatch(View itemView, SelectionItem item, String query, FragmentHost host) {
    }

    @Override
    public void onBindItem(View v, SelectionItem item, FragmentHost host) {
        ((MtxTextView) v.findViewById(R.id.tv_desc)).setText(item.getValue(String.class));
    }

    /**
     * Order matters here: requestTypes and the date picker must exist before createOrderAdapter
     * runs, because the config reads requestTypes and, in previous-orders mode, the picker's
     * dates.
     */
    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);

        orderController.attachView(this);

        setHasOptionsMenu(true);

        orderService.setActionMenu(actionMenu);
        orderService.setShowEmpty(false);

        MtxLoaderView loaderView = (MtxLoaderView) view.findViewById(R.id.loaderView);
        orderService.setLoaderView(loaderView);

        requestTypes = new HashSet<>();
        requestTypes.add(requestType);

        // Share requests also cover warrants, so a SHARE list asks for two symbol types.
        if (requestType == RequestSymbolType.SHARE) {
            requestTypes.add(RequestSymbolType.WARRANTS);
        }

        if (listMode.equals(ListMode.PREV_ORDERS_LIST)) {
            datePicker = view.findViewById(R.id.v_double_date_picker);
            datePicker.setVisibility(View.VISIBLE);

            // Both ends are capped at the current moment, so no future range can be chosen.
            datePicker.setMaxStartDate(new Date());
            datePicker.setMaxEndDate(new Date());

            datePicker.setEventListener(new MtxDoubleDatePicker.DatePickerListener() {
                @Override
                public void onStartDateSelected(Date date) {
                }

                @Override
                public void onEndDateSelected(Date date) {
                }

                @Override
                public void onValidationError(MtxDoubleDatePicker.DateValidationError code) {
                    // Only the two ordering errors show a dialog; any other validation code is
                    // ignored.
                    switch (code) {
                        case StartDateMustBeSmallerThenEndDate:
                            DialogUtils.showErrorDialog(getContext(), getString(R.string.strCompareToDateError), (dialog, which) -> dialog.dismiss());
                            break;
                        case EndDateMustBeBiggerThenStartDate:
                            DialogUtils.showErrorDialog(getContext(), getString(R.string.strCompareToDateError2), (dialog, which) -> dialog.dismiss());
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onSeparatorClicked(Date startDate, Date endDate) {
                    // Rebuilding the config picks up the picker's current dates through
                    // getStartDate and getEndDate. A REFRESH request then reloads with that range.
                    orderService.setConfig(createOrderAdapter(unionEnabled ? "2:4" : ""));
                    orderService.requestOrders(CacheType.REFRESH);
                }
            });
        }

        // Initial config: the "2:4" entry is added only when union is on in previous-orders mode.
        // Every other case gets a config with no extra entry.
        if (unionEnabled && listMode.equals(ListMode.PREV_ORDERS_LIST))
            orderService.setConfig(createOrderAdapter("2:4"));
        else {
            orderService.setConfig(createOrderAdapter());
        }

        orderService.inflate2((ViewGroup) view.findViewById(R.id.rlViewContainer));

        // The sub-list takes its rows from the array passed in the arguments, since reloadOrders
        // never requests data in this mode.
        if (listMode.equals(ListMode.PREV_ORDERS_SUB_LIST)) {
            orderService.submitOrderItems(subOrderItems);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A SUB_ORDERS key takes priority and selects sub-list mode. Any other arguments come from
        // createArguments and select current-orders mode. No arguments at all select previous
        // filled share orders.
        if (getArguments() != null) {
            if (getArguments().containsKey("SUB_ORDERS")) {
                orderStatus = OrderStatus.Filled;
                listMode = ListMode.PREV_ORDERS_SUB_LIST;
                actionMenu = menuRepository.findIseSharesMenu();
                subOrderItems = (MTXBridgeOrderItem[]) getArguments().getSerializable("SUB_ORDERS");
            } else {
                listMode = ListMode.ORDERS_LIST;
                orderStatus = (OrderStatus) getArguments().getSerializable("ENUM_ORDER_STATUS");
                requestType = (RequestSymbolType) getArguments().getSerializable("REQUEST_TYPE_KEY");
                actionMenu = (ActionMenu) getArguments().getSerializable("MENU");
            }
        } else {
            listMode = ListMode.PREV_ORDERS_LIST;
            actionMenu = menuRepository.findIseSharesMenu();
            requestType = RequestSymbolType.SHARE;
            orderStatus = OrderStatus.Filled;
        }
    }

    /**
     * Builds the bundle read by the current-orders branch of onCreate; the keys must match those
     * read there.
     */
    public static Bundle createArguments(OrderStatus orderStatus, RequestSymbolType requestType, ActionMenu actionMenu) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("ENUM_ORDER_STATUS", orderStatus);
        arguments.putSerializable("REQUEST_TYPE_KEY", requestType);
        arguments.putSerializable("MENU", actionMenu);
        return arguments;
    }

    /**
     * Builds a bundle holding only SUB_ORDERS, which makes onCreate choose sub-list mode.
     * onOrderSelected uses it to open a nested instance of this fragment.
     */
    public static Bundle createSubOrdersArguments(MTXBridgeOrderItem[] subOrderItems) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("SUB_ORDERS", subOrderItems);
        return arguments;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.order_list_menu, menu);

        MenuItem refreshMenu = menu.findItem(R.id.refresh);
        MenuItem unionMenu = menu.findItem(R.id.union);

        MenuItem filterListButton = menu.findItem(R.id.filter_list);
        MenuItem showMoreButton = menu.findItem(R.id.showMore);

        // A click on an item's action view does not reach onOptionsItemSelected by itself, so each
        // listener forwards its menu item there.
        moreButton = (LinearLayout) showMoreButton.getActionView();
        moreButton.setOnClickListener(v -> {
            onMoreClicked(showMoreButton, v);
        });

        filterButton = (LinearLayout) filterListButton.getActionView();
        filterButton.setOnClickListener(v -> {
            onFilterClicked(filterListButton, v);
        });

        // The refresh item is shown only in current-orders mode, and the union item is always
        // hidden.
        if (!listMode.equals(ListMode.ORDERS_LIST)) {
            refreshMenu.setVisible(false);
        }

        if (listMode.equals(ListMode.ORDERS_LIST)) {
            refreshMenu.setVisible(true);
        }

        unionMenu.setVisible(false);

        filterListButton.setVisible(true);
        // The more (bulk cancel) item appears only for new orders on the ISE_Shares segment.
        // actionMenu must be non-null at this point.
        showMoreButton.setVisible(orderStatus == OrderStatus.New && actionMenu.getExchangeId().equals(MarketSegment.ISE_Shares.getValue()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            reloadOrders(CacheType.REFRESH);
            return true;
        } else if (item.getItemId() == R.id.union) {
            // The toggle swaps the icon and rebuilds the config with or without "2:4". It then
            // requests with APPPEAR rather than REFRESH.
            unionEnabled = !unionEnabled;

            if (unionEnabled) {
                item.setIcon(getContext().getDrawable(R.drawable.union_toggle_active));
                orderService.setConfig(createOrderAdapter("2:4"));
            } else {
                item.setIcon(getContext().getDrawable(R.drawable.union_toggle_passive));
                orderService.setConfig(createOrderAdapter());
            }
            orderService.requestOrders(CacheType.APPPEAR);
        } else if (item.getItemId() == R.id.filter_list) {
            showFilterMenu();
        } else if (item.getItemId() == R.id.showMore) {
            showMoreMenu();
        }
        // Every branch except refresh also returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

    private void onFilterClicked(MenuItem item, View view) {
        onOptionsItemSelected(item);
    }

    private void onMoreClicked(MenuItem item, View view) {
        onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on return to the screen only while the presenter reports submit as enabled;
        // onNetworkRestored uses the same check.
        if (orderController.isSubmitEnabled()) {
            reloadOrders(CacheType.APPPEAR);
        }
    }

    @Override
    public void onAccountChanged(String newAccountId) {
        reloadOrders(CacheType.APPPEAR);
    }

    /**
     * Builds the list config. For example, for SHARE with status New, chains enabled and the
     * argument "2:4", the errors list gets "2:4" and then the AddChain value, and the warnings
     * list gets Waiting and then Chain.
     */
    private OrderRequest createOrderAdapter(String... subHeaders) {

        OrderRequest orderRequest = new OrderRequest(OrderListFragment.this, requestTypes, orderStatus, 4, true, R.layout.layout_order_list_title, R.layout.layout_order_list_title_changeable, R.id.layoutOrderListTitle_textView, R.layout.layout_order_list_row, R.layout.layout_order_list_sub_row, R.id.layoutOrderListRow_textView);

        // Start and end dates travel in the note and price text fields. Both are null outside
        // previous-orders mode.
        orderRequest.setNote(getStartDate());
        orderRequest.setPriceText(getEndDate());

        if (subHeaders != null && subHeaders.length > 0) {
            orderRequest.getErrors().addAll(Arrays.asList(subHeaders));
        }

        // The chain entry is added at most once, and never for VIOP lists.
        if (requestType != RequestSymbolType.VIOP && !orderRequest.getErrors().contains(OrderListFilter.AddChain.getValue()) && orderController.isOrderChainsEnabled()) {
            orderRequest.getErrors().add(OrderListFilter.AddChain.getValue());
        }

        // Each of the three statuses maps to one warning and any other status adds none. Chain is
        // appended in every case.
        if (orderStatus == OrderStatus.Canceled) {
            orderRequest.getWarnings().add(OrderListFilter.Cancel.getValue());
        } else if (orderStatus == OrderStatus.New) {
            orderRequest.getWarnings().add(OrderListFilter.Waiting.getValue());
        } else if (orderStatus == OrderStatus.Filled) {
            orderRequest.getWarnings().add(OrderListFilter.Realized.getValue());
        }

        orderRequest.getWarnings().add(OrderListFilter.Chain.getValue());

        return orderRequest;
    }

    private String getStartDate() {
        // Safe to call outside previous-orders mode because the picker is only dereferenced in
        // that mode, where onFragmentViewCreated has already assigned it.
        return listMode.equals(ListMode.PREV_ORDERS_LIST) ? orderController.formatDate(datePicker.getStartDate()) : null;
    }

    private void reloadOrders(CacheType cacheType) {
        // Sub-lists have no source to request from, so reloads are skipped there; every reload
        // path goes through this check.
        if (!listMode.equals(ListMode.PREV_ORDERS_SUB_LIST)) {
            orderService.requestOrders(cacheType);
        }
    }

    private String getEndDate() {
        return listMode.equals(ListMode.PREV_ORDERS_LIST) ? orderController.formatDate(datePicker.getEndDate()) : null;
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached and the list service recycled before the view is torn down.
        orderController.detach();
        orderService.onRecycle();
        super.onDestroyView();
    }

    @Override
    public void onDetailRequested(OrderPayload order) {
        // New orders get an action menu from the presenter, and the order is kept for the later
        // showOrderList or onSubmit call. Any other status opens the symbol detail screen instead.
        if (orderStatus == OrderStatus.New) {
            selectedOrder = order;
            orderController.buildOrderMenu(order);
        } else {
            startActivityClearTop(BusinessSymbolDetailTabs.class, SymbolDetailFragment.createArguments(order.getOrderItem().getSymbol()));
        }
    }

    @Override
    public void onEditRequested(OrderPayload order) {
        // Edit requests open order entry with the buy side and cancel requests with the sell side,
        // both through openOrderDetail.
        openOrderDetail(order, Side.Buy);
    }

    @Override
    public void onCancelRequested(OrderPayload order) {
        openOrderDetail(order, Side.Sell);
    }

    @Override
    public void onOrderSelected(OrderPayload orderItem) {
        // A previous order that has sub-orders opens a nested list of them. Every other case opens
        // the detail screen with the order as JSON.
        if (listMode.equals(ListMode.PREV_ORDERS_LIST) && orderItem.getOrderItem().getSubOrderItems() != null && orderItem.getOrderItem().getSubOrderItems().length > 0) {
            startChildActivity(OrderListFragment.class, OrderListFragment.createSubOrdersArguments(orderItem.getOrderItem().getSubOrderItems()));
        } else {
            Gson gson = new Gson();
            String order = gson.toJson(orderItem);

            List<OrderPayload> orderPayloadList = new ArrayList<>();

            // The full list is passed only for new ISE_Shares orders; otherwise the detail screen
            // gets an empty list.
            if (orderItem.getOrderItem().getExchangeId().equals(MarketSegment.ISE_Shares.getValue()) && orderStatus.equals(OrderStatus.New))
                orderPayloadList = orderService.getOrderItems();

            startChildActivity(OrderListDetailScreen.class, OrderListDetailScreen.createArguments(order, orderPayloadList, actionMenu));
        }
    }

    /**
     * VIOP symbols go to OrderArgsFragment and all others to OrderEntryFragment, each with the
     * symbol code and side, after logging which button was pressed.
     */
    private void openOrderDetail(OrderPayload order, Side side) {
        MAKSymbol symbol = order.getSymbol();

        if (symbol.isViop()) {
            if (side == Side.Buy) {
                getLogger().logMessage(LogLevel.INFO, getClass().getSimpleName(), "(Viop) Order List Detay Alış basıldı.");
            } else if (side == Side.Sell) {
                getLogger().logMessage(LogLevel.INFO, getClass().getSimpleName(), "(Viop) Order List Detay Satış basıldı.");
            }
            startChildActivity(OrderArgsFragment.class, OrderArgsFragment.createArguments(symbol.getSymbolCode(), side));
        } else {
            if (side == Side.Buy) {
                getLogger().logMessage(LogLevel.INFO, getClass().getSimpleName(), "(Hisse) Order List Detay Alış basıldı.");
            } else if (side == Side.Sell) {
                getLogger().logMessage(LogLevel.INFO, getClass().getSimpleName(), "(Hisse) Order List Detay Satış basıldı.");
            }
            startChildActivity(OrderEntryFragment.class, OrderEntryFragment.argsWithInstrumentAndSide(symbol.getSymbolCode(), side));
        }
    }

    @Override
    public void showOrderList(List<OrderPayload> orderItems, OrderActionType menuItem) {
        // Runs an action chosen from the order menu, always for selectedOrder. MODIFY picks the
        // futures or stock edit screen by the order's exchange.
        switch (menuItem) {
            case MODIFY:
                if (selectedOrder.getOrderItem().getExchangeId().equals(MarketSegment.ISE_Futures.getValue())) {
                    startChildActivity(ViopOrderEditScreen.class, ViopOrderEditScreen.createArguments(selectedOrder.getOrderItem()));
                } else
                    startChildActivity(StockOrderEditScreen.class, StockOrderEditScreen.createArguments(selectedOrder.getOrderItem()));
                break;
            case ALL_MODIFY:
            case ALL_MODIFY_PRICE:
                // The bulk update and bulk cancel branches finish the host activity right after
                // starting the collective screen.
                startChildActivity(CollectiveOrderFragment.class, CollectiveOrderFragment.newInstance(OrderEditMode.UPDATE, orderItems, selectedOrder, actionMenu));
                getActivity().finish();
                break;
            case ALL_CANCEL:
            case ALL_CANCEL_PRICE:
                startChildActivity(CollectiveOrderFragment.class, CollectiveOrderFragment.newInstance(OrderEditMode.CANCEL, orderItems, selectedOrder, actionMenu));
                getActivity().finish();
                break;
            case CANCEL:
                Gson gson = new Gson();
                String orderString = gson.toJson(selectedOrder);

                startChildActivity(OrderCancelHostFragment.class, OrderCancelHostFragment.buildArguments(orderString));
                break;
            case CHAIN_ORDER:
                Side side = Side.fromCode(selectedOrder.getOrderItem().getSide());
                // Chain orders are opened only on the ISE_Shares exchange, and they are linked to
                // the selected order through its second order ID.
                if (orderController.getExchange().equals(MarketSegment.ISE_Shares)) {
                    String symbolCode = selectedOrder.getOrderItem().getSymbol();
                    // A chain order goes the opposite way of the selected order
                    Side chainSide = side.equals(Side.Buy) ? Side.Sell : Side.Buy;
                    startChildActivity(OrderEntryFragment.class, OrderEntryFragment.argsWithMainOrder(symbolCode, chainSide, selectedOrder.getOrderItem().getID().getOrderID2()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();

        if (orderController.isSubmitEnabled()) {
            reloadOrders(CacheType.APPPEAR);
        }
    }

    private void showMoreMenu() {
        // The label order fixes the indexes that onCancelOptionChosen reads: 0 is buy, 1 is sell,
        // and anything else is all. Reordering these lines changes which orders are cancelled.
        List<String> moreList = new ArrayList<>();
        moreList.add(getString(R.string.order_cancel_all_buy_orders));
        moreList.add(getString(R.string.order_cancel_all_sell_orders));
        moreList.add(getString(R.string.order_cancel_all_orders));

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        View view = layoutInflater.inflate(R.layout.popup_list_with_arrow, null);
        StringListView stringListView = new StringListView(view, moreList);

        stringListView.setWidthDp(270);

        stringListView.setOnItemClickListener((index, listItem) -> onCancelOptionChosen(stringListView, index, listItem));
        stringListView.showAsDropDown(moreButton);
    }

    private void onCancelOptionChosen(StringListView stringListView, int index, String listItem) {
        stringListView.dismiss();

        // A null list is treated as empty, so it ends in the "no orders" dialog.
        List<OrderPayload> orderList = orderService.getOrderItems();

        if (orderList == null) {
            orderList = new ArrayList<>();
        }

        List<OrderPayload> list = null;

        // Orders are matched by comparing their side string with the side's string value. For
        // example, three orders with sides buy, sell and buy at index 0 give a list of two.
        if (index == 0) {
            list = new ArrayList<>();

            for (OrderPayload item : orderList) {
                if (item.getOrderItem().getSide().equals(Side.Buy.getStringValue()))
                    list.add(item);
            }

            if (list.isEmpty()) {
                DialogUtils.showErrorDialog(getContext(), getString(R.string.strNoBuyOrdersToCancel),
                        (dialog, which) -> dialog.dismiss());
            } else {
                startChildActivity(CollectiveOrderFragment.class, CollectiveOrderFragment.newInstance(OrderEditMode.CANCEL, list, null, actionMenu));
            }
        } else if (index == 1) {
            list = new ArrayList<>();

            for (OrderPayload item : orderList) {
                if (item.getOrderItem().getSide().equals(Side.Sell.getStringValue()))
                    list.add(item);
            }

            if (list.isEmpty()) {
                DialogUtils.showErrorDialog(getContext(), getString(R.string.strNoSellOrdersToCancel),
                        (dialog, which) -> dialog.dismiss());
            } else {
                startChildActivity(CollectiveOrderFragment.class, CollectiveOrderFragment.newInstance(OrderEditMode.CANCEL, list, null, actionMenu));
            }
        } else {
            // For "all", the service's list is passed on without filtering.
            list = orderList;
            if (list.isEmpty()) {
                DialogUtils.showErrorDialog(getContext(), getString(R.string.strNoOrdersToCancel),
                        (dialog, which) -> dialog.dismiss());
            } else {
                startChildActivity(CollectiveOrderFragment.class, CollectiveOrderFragment.newInstance(OrderEditMode.CANCEL, list, null, actionMenu));
            }
        }
    }

    private void showFilterMenu() {

        List<String> filterList = new ArrayList<>();

        // The popup lists the labels of the service's sort columns; with no columns, no popup is
        // shown.
        List<SortOption> columnList = orderService.getColumnKeys();

        for (SortOption columnOption : columnList) {
            filterList.add(columnOption.getLabel());
        }

        if (!filterList.isEmpty()) {
            {
                LayoutInflater layoutInflater = LayoutInflater.from(getContext());

                View view = layoutInflater.inflate(R.layout.popup_list_with_arrow, null);
                StringListView stringListView = new StringListView(view, filterList);

                stringListView.setWidthDp(270);
                stringListView.setOnItemClickListener((index, listItem) -> onFilterOptionChosen(stringListView, index, listItem));
                stringListView.showAsDropDown(filterButton);
            }
        }
    }

    private void onFilterOptionChosen(StringListView stringListView, int index, String listItem) {

        stringListView.dismiss();

        // The chosen label goes back to the service, and the cached sessions are then re-read from
        // it.
        orderService.saveOrders(listItem);

        orderItems = orderService.getOrderDetails();
    }

    @Override
    public void onSubmit(ArrayList<Object> selected, FragmentHost host) {
        // The first selected value's string is taken as the chosen menu label, so selected must
        // hold at least one element.
        orderItems = orderService.getOrderDetails();
        orderController.onMenuItemSelected(selected.get(0).toString(), selectedOrder, getSelectedOrders());
    }

    /**
     * Collects the payload of every cached session, whatever its active flag, in list order.
     */
    private List<OrderPayload> getSelectedOrders() {
        List<OrderPayload> selectedRows = new ArrayList<>();

        for (OrderSession session : orderItems) {
            selectedRows.add(session.getPayload());
        }

        return selectedRows;
    }

    @Override
    public void onGroupSelected(int position) {
        // Flips the active flag of the session at position and redraws the details. position must
        // be a valid index into the freshly read list.
        orderItems = orderService.getOrderDetails();

        OrderSession session = orderItems.get(position);
        session.setActive(!session.isActive());

        orderService.showOrderDetails(orderItems);
    }

    @Override
    public void onDismissed(FragmentHost host) {

    }

    @Override
    public void onActionClicked(String action, FragmentHost host) {

    }

    @Override
    public void showMenu(SortedMap<OrderActionType, String> menuList) {
        // A null or empty menu shows nothing. Otherwise the labels appear in the sorted map's key
        // order.
        if (menuList != null && menuList.size() > 0) {
            FragmentBuilder fragmentBuilder = new FragmentBuilder(requireActivity().getSupportFragmentManager(), "DlgPeriod", menuList.values().toArray(), null, false, R.style.DialogSnack, R.layout.simple_snack_dialog_2, R.layout.simple_snack_dialog_cell);
            fragmentBuilder.setPriority(80);
            fragmentBuilder.build().reset();
        }
    }
}
