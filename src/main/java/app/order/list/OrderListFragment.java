/*
 * Binds an order list screen to an OrderListPresenter and draws orders either as a classic table
 * (OrderListAdapter under a row of column headers) or as cards (OrderGroupAdapter); bindHolder
 * picks one from the presenter's list mode. setConfig and setActionMenu must be called before
 * bindHolder, because the adapters are built from config and bindHolder reads the action menu's
 * column key. The presenter sends data back through the OrderListView callbacks. orderItems and
 * orderDetails keep the latest rows and cards so that saveOrders can hand them back for sorting
 * and redisplay.
 */
package app.order.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.menu.sort.ColumnSortListManager;
import app.order.model.ColumnEntry;
import app.order.model.OrderPayload;
import app.order.model.OrderRequest;
import app.order.model.OrderSession;
import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.StringIds;
import app.settings.enums.OrderViewType;
import app.task.ResultException;
import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment<VH extends OrderListViewHolder> extends BaseHolderBinder<VH> implements OrderListView {

    private final OrderItemFormatter columnFactory;
    private final OrderListPresenter presenter;
    private OrderRequest config;
    private MtxLoaderView loaderView;
    private OrderListAdapter classicAdapter;
    private OrderGroupAdapter cardAdapter;
    private ActionMenu actionMenu;
    /**
     * Index into the header list of the column now shown in the last, clickable header slot.
     */
    private int selectedIndex;
    /**
     * Read only in setupClassicList, so it must be set before bindHolder to affect the footer.
     */
    private boolean showEmpty = false;
    private List<OrderPayload> orderItems;
    private List<OrderSession> orderDetails;

    public OrderListFragment(OrderItemFormatter columnFactory, OrderListPresenter presenter, VH holder) {
        super(holder);
        this.presenter = presenter;
        this.columnFactory = columnFactory;
        orderDetails = new ArrayList<>();
    }

    // Steps the last header through the remaining columns, wrapping back to the last fixed slot.
    private void onColumnClicked(ArrayList headers, View row, View view) {
        selectedIndex++;
        // Example with quantity 4 and 6 headers: the index starts at 3, clicks move it to 4 and
        // then 5, and the next click reaches 6, which is at least 6, so it wraps back to 3.
        if (selectedIndex >= headers.size()) {
            selectedIndex = config.getQuantity() - 1;
        }
        // The header label is found by the id that config.getPrecision returns, the same id
        // showColumnHeaders uses when it fills the labels.
        TextView columnView = row.findViewById(config.getPrecision());
        columnView.setText(((ColumnEntry) headers.get(selectedIndex)).getLabel());
        // The adapter is told the new index so the last cell of every row shows the same column as
        // the header.
        classicAdapter.setLastColumn(selectedIndex);
    }

    private void setupClassicList() {
        classicAdapter = new OrderListAdapter(config.getSource(), config, columnFactory);
        classicAdapter.setSwipeListener(config.getRules());
        getHolder().getRecyclerView().setAdapter(classicAdapter);
        getHolder().getFooterLayout().setVisibility(showEmpty ? View.VISIBLE : View.GONE);
    }

    private void setupCardList() {
        cardAdapter = new OrderGroupAdapter(config.getSource());
        getHolder().getRecyclerView().setAdapter(cardAdapter);
        getHolder().getFooterLayout().setVisibility(View.GONE);
        // Cards carry their own labels, so both the table header row and the footer are hidden.
        getHolder().getColumnsLayout().setVisibility(View.GONE);
    }

    /**
     * Builds one OrderSession per order, holding three formatted values: Symbol with type ST,
     * LimitPrice with type DO, and OrderDate with type DT and a day-month-year time pattern. These
     * go to onError, onInfo and onWarning in that order, and the order itself is kept as the
     * payload.
     */
    private void buildCardRows(List<OrderPayload> orders) {
        // Cleared first so a rebuild replaces the previous cards instead of adding to them.
        orderDetails.clear();
        for (OrderPayload order : orders) {
            OrderSession group = new OrderSession();
            Company.Column symbolConfig = new Company.Column();
            symbolConfig.setField("Symbol");
            symbolConfig.setType("ST");
            Company.Column priceConfig = new Company.Column();
            priceConfig.setField("LimitPrice");
            priceConfig.setType("DO");
            Company.Column dateConfig = new Company.Column();
            dateConfig.setField("OrderDate");
            dateConfig.setType("DT");
            dateConfig.setFormat("dd.MM.yyyy HH:mm:ss");

            group.onError(columnFactory.formatValue(order.getOrderItem(), symbolConfig));
            group.onInfo(columnFactory.formatValue(order.getOrderItem(), priceConfig));
            group.onWarning(columnFactory.formatValue(order.getOrderItem(), dateConfig));
            group.setPayload(order);
            orderDetails.add(group);
        }
    }

    @Override
    public void showOrderRows(List<OrderPayload> items) {
        orderItems = items;
        // Only the classic adapter is updated; in classic mode the presenter calls this after
        // sorting.
        classicAdapter.updateItems(items, config.getRules());
    }

    public List<OrderSession> getOrderDetails() {
        return orderDetails;
    }

    public void setShowEmpty(boolean show) {
        showEmpty = show;
    }

    @Override
    public void showOrderDetails(List<OrderSession> details) {
        orderDetails = details;
        // Card-mode counterpart of showOrderRows, called with the sorted cards.
        cardAdapter.setGroups(orderDetails);
    }

    public void requestOrders(CacheType cache) {
        presenter.requestOrderDetail(config, cache);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.orderListFragment;
    }

    @Override
    public void showColumnHeaders(ArrayList<ColumnEntry> columns) {
        // Removing the old cells lets repeated calls rebuild the header row instead of adding more
        // cells.
        getHolder().getColumnsLayout().removeAllViews();
        for (int i = 0; i < columns.size(); i++) {
            ColumnEntry column = columns.get(i);
            // Only the first config.getQuantity() columns get a header cell; the remaining columns
            // can only be reached through the clickable last slot.
            if (i >= config.getQuantity()) {
                break;
            }
            View columnView;
            // When fractions are allowed, the last slot uses the config.getStep() layout, becomes
            // clickable, and resets selectedIndex to that slot.
            if (config.isAllowFraction() && i == config.getQuantity() - 1) {
                selectedIndex = i;
                columnView = LayoutInflater.from(getContext2()).inflate(config.getStep(), getHolder().getColumnsLayout(), false);
                // The lambda needs an effectively final copy, and columnView is reassigned in both
                // branches.
                View clickedHeader = columnView;
                columnView.setOnClickListener((v) -> onColumnClicked(columns, clickedHeader, v));
            } else {
                columnView = LayoutInflater.from(getContext2()).inflate(config.getMinQuantity(), getHolder().getColumnsLayout(), false);
            }
            TextView columnLabel = columnView.findViewById(config.getPrecision());
            if (i == 0) {
                // Only the first column's label takes the gravity from config.getMaxDigits().
                columnLabel.setGravity(config.getMaxDigits());
            }
            String colLabel = column.getLabel();
            if (i == config.getQuantity() - 1) {
                // The presenter calls this only in classic mode, where classicAdapter exists. The
                // last slot shows the adapter's current last column, so the header still matches
                // the rows after a rebuild.
                colLabel = columns.get(classicAdapter.getLastIndex()).getLabel();
            }
            columnLabel.setText(colLabel);
            getHolder().getColumnsLayout().addView(columnView);
        }
    }

    @Override
    public void bindHolder(VH holder) {
        getHolder().getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext2()));
        // Attach comes before getListMode because the presenter implementation assigns its list
        // mode in onViewAttached2.
        presenter.attachView(this);
        if (presenter.getListMode().equals(OrderViewType.CARD)) {
            setupCardList();
        } else {
            setupClassicList();
        }
        // The column key must reach the presenter before any data arrives, since it selects the
        // company's column set when headers are built.
        presenter.setColumnKey(actionMenu.getColumnKey());
    }

    @Override
    public void showOrderList(ArrayList<OrderPayload> items, ArrayList<ColumnEntry> columns) {
        // Keeps a separate copy so that a later saveOrders sorts the fragment's own list.
        orderItems = new ArrayList<>(items);
        if (presenter.getListMode().equals(OrderViewType.CARD)) {
            buildCardRows(items);
            // Cards are rebuilt from the rows first, then the adapter gets the columns and the new
            // cards.
            cardAdapter.setOrders(columns);
            cardAdapter.setGroups(orderDetails);
        } else {
            classicAdapter.updateItemsWithColumns(items, columns, config.getRules());
        }
    }

    @Override
    public void inflate2(ViewGroup parent) {
        super.inflate2(parent);
    }

    public void setConfig(OrderRequest config) {
        this.config = config;
    }

    @Override
    public void onRecycle() {
        // The presenter is detached before the holder is recycled, so late callbacks find no view.
        presenter.detach();
        super.onRecycle();
    }

    @Override
    public void showError(ResultException ex) {
        Toast.makeText(getContext2(), ex.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public void setActionMenu(ActionMenu actionMenu) {
        this.actionMenu = actionMenu;
    }

    @Override
    public void hideLoader() {
        if (loaderView != null) {
            loaderView.hide();
        }
    }

    public List<ColumnSortListManager.SortOption> getColumnKeys() {
        return presenter.getColumnKeys();
    }

    public void setLoaderView(MtxLoaderView loaderView) {
        this.loaderView = loaderView;
    }

    public void submitOrderItems(MTXBridgeOrderItem[] items) {
        presenter.showOrderItems(items);
    }

    @Override
    public void showLoader() {
        if (loaderView != null) {
            loaderView.show();
        }
    }

    @Override
    public void showTitle(String text) {
        getHolder().getTitleView().setText(getContext2().getString(StringIds.orderListTitleFormat, text));
    }

    public void saveOrders(String orderId) {
        // The presenter chooses between orderDetails and orderItems by list mode, and orderId is
        // used as the sort key.
        presenter.saveOrderDetails(orderId, orderDetails, orderItems);
    }

    public List<OrderPayload> getOrderItems() {
        return orderItems;
    }
}
