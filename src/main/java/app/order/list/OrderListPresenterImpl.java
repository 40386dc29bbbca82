/*
 * Loads orders and turns them into display rows for the order list view. requestOrderDetail sends
 * the request through OrderManager with this object as the callback. Both onSuccess and
 * showOrderItems feed buildOrderRows. That method builds headers from the selected company's
 * columns for the current column key, fills in each item's symbol description, formats its cells
 * and pushes rows and headers to the view. listMode comes from user settings on attach; it chooses
 * classic headers or cards, and saveOrderDetails sorts the list that mode uses before showing it
 * again.
 */
package app.order.list;

import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.OrderListInteractionResponse;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.OrderListInteractionItem;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.RequestSymbolType;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.auth.session.OrderManager;
import app.auth.session.UserSettings;
import app.bridge.BridgeSession;
import app.menu.sort.ColumnSortListManager;
import app.nav.BasePresenter;
import app.order.model.ColumnEntry;
import app.order.model.OrderPayload;
import app.order.model.OrderRequest;
import app.order.model.OrderSession;
import app.settings.enums.OrderViewType;
import app.task.ResultException;
import app.trading.codes.Language;
import app.trading.codes.OrderStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrderListPresenterImpl extends BasePresenter<OrderListView> implements OrderListPresenter, OrderManager.OrderListCallback {

    private final LoginManager loginManager;
    private final OrderManager orderInteractor;
    private final OrderItemFormatter rowFactory;
    private final CompanyLoginManager companyRepository;
    private final MarketDataRequester symbolRepository;
    private final UserSettings userSettings;
    private final ColumnSortListManager cacheManager;
    /**
     * Null until a view has attached, so getListMode returns null before that.
     */
    private OrderViewType listMode;
    /**
     * Set by the fragment. It selects the company's column set for the headers and the key for
     * sort options.
     */
    private String columnKey;
    /**
     * Last request config, passed to the row formatter for every item; null until
     * requestOrderDetail runs.
     */
    private OrderRequest selectedItem;

    public OrderListPresenterImpl(OrderManager orderInteractor,
                                  MarketDataRequester symbolRepository,
                                  CompanyLoginManager companyRepository,
                                  LoginManager loginManager,
                                  OrderItemFormatter rowFactory,
                                  ColumnSortListManager cacheManager,
                                  UserSettings userSettings)
    {
        this.loginManager = loginManager;
        this.orderInteractor = orderInteractor;
        this.symbolRepository = symbolRepository;
        this.companyRepository = companyRepository;
        this.userSettings = userSettings;
        this.rowFactory = rowFactory;
        this.cacheManager = cacheManager;
    }

    @Override
    protected void onViewAttached2() {
        listMode = OrderViewType.fromCode(userSettings.getPortfolioViewType());
        if (getView() != null) {
            // The title text is the login manager's device id.
            getView().showTitle(loginManager.getDeviceId());
        }
    }

    @Override
    public void showOrderItems(MTXBridgeOrderItem[] items) {
        // Bridge items skip the fetch and are built with whatever columnKey and selectedItem were
        // last set.
        buildOrderRows(Arrays.asList(items));
    }

    private ArrayList<ColumnEntry> buildColumnHeaders() {
        ArrayList<ColumnEntry> cols = new ArrayList<>();
        // If the company has no column set for columnKey, the lookup returns null and the header
        // list stays empty.
        Company.Column[] columns = companyRepository.getSelectedCompany().getColumns().get(columnKey);
        if (columns != null) {
            for (int i = 0; i < columns.length; i++) {
                Company.Column column = columns[i];
                Company.Column.Title title = column.getTitle();
                // Uses the Turkish title when the session language equals the TR code and the
                // English title otherwise; a column without a title gets an empty label.
                String label = title != null ? (isTurkish() ? title.getTr() : title.getEn()) : "";
                // The stored index is the column's position in the company array, which the
                // fragment's header slots and the adapter's last index refer to.
                cols.add(new ColumnEntry(i, label, column));
            }
        }
        return cols;
    }

    private boolean isTurkish() {
        return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue());
    }

    private void buildOrderRows(List<MTXBridgeOrderItem> apiItems) {
        ArrayList<ColumnEntry> headers = buildColumnHeaders();
        // Headers are sent separately only in classic mode; card mode gets them through
        // showOrderList.
        if (listMode == OrderViewType.CLASSIC) {
            getView().showColumnHeaders(headers);
        }
        ArrayList<OrderPayload> rows = new ArrayList<>();
        for (MTXBridgeOrderItem orderItem : apiItems) {
            MAKSymbol symbolV2 = symbolRepository.getSymbol(orderItem.getSymbol());
            // If the repository has no match, the raw symbol is used as the description; symbolV2
            // can then be null and is still passed to setSymbol and formatRow.
            if (symbolV2 != null) {
                orderItem.setSymbolDesc(symbolV2.getDescription());
            } else {
                orderItem.setSymbolDesc(orderItem.getSymbol());
            }
            OrderPayload row = new OrderPayload();
            row.setOrderItem(orderItem);
            row.setSymbol(symbolV2);
            row.setParams(rowFactory.formatRow(symbolV2, headers, orderItem, selectedItem));
            rows.add(row);
        }
        getView().showOrderList(rows, headers);
    }

    @Override
    public void onFailure(ResultException ex) {
        if (getView() != null) {
            getView().hideLoader();
            getView().showError(ex);
        }
    }

    @Override
    public void saveOrderDetails(String pickKey, List<OrderSession> orderDetails, List<OrderPayload> orderItems) {
        // The mode decides which list is sorted. A detached view, or a null or empty list, leaves
        // everything unchanged.
        if (listMode.equals(OrderViewType.CARD)) {
            if (getView() != null && orderDetails != null && !orderDetails.isEmpty()) {
                OrderListView view = getView();
                cacheManager.sortList(ColumnSortListManager.SortScreen.ORDER_CARD, columnKey, pickKey, orderDetails);
                // The view gets the same list object that was handed to sortList.
                view.showOrderDetails(orderDetails);
            }
        } else {
            if (getView() != null && orderItems != null && !orderItems.isEmpty()) {
                OrderListView view = getView();
                cacheManager.sortList(ColumnSortListManager.SortScreen.ORDER_CLASSIC, columnKey, pickKey, orderItems);
                view.showOrderRows(orderItems);
            }
        }
    }

    @Override
    public OrderViewType getListMode() {
        return listMode;
    }

    @Override
    public void setColumnKey(String columnKey) {
        this.columnKey = columnKey;
    }

    @Override
    public List<ColumnSortListManager.SortOption> getColumnKeys() {
        // Options are built for the current column key, so they change after setColumnKey.
        return cacheManager.buildSortOptions(columnKey);
    }

    @Override
    public void onSuccess(OrderListInteractionResponse response) {
        if (getView() != null) {
            // If the view has already detached, the response is dropped without building rows.
            buildOrderRows(response.getOrderItems());
            getView().hideLoader();
        }
    }

    @Override
    public void requestOrderDetail(OrderRequest config, CacheType cache) {
        // Stored before the view check, so a later showOrderItems still formats rows with this
        // config even if no fetch went out.
        selectedItem = config;
        if (getView() != null) {
            getView().showLoader();
            OrderStatus dataUrl = config.getFormatter();
            // The order status goes out as the only member of a one-element status set.
            Set<OrderStatus> dataUrls = new HashSet<>(Collections.singletonList(dataUrl));
            Set<RequestSymbolType> symbolTypes = config.getSymbolTypes();
            ArrayList<String> warnings = config.getWarnings();
            ArrayList<String> errors = config.getErrors();
            String note = config.getNote();
            String priceText = config.getPriceText();
            // Passing this as the callback routes the result to onSuccess or onFailure; the cache
            // type is passed along unchanged.
            orderInteractor.fetchOrderList(new OrderListInteractionItem(symbolTypes, dataUrls, warnings, errors, note, priceText, cache), this);
        }
    }

    @Override
    protected void onViewDetached2() {

    }
}
