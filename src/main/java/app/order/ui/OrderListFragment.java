/*
 * Binds the order list screen and acts as the view for an OrderView presenter. bindHolder picks
 * the classic or card layout from the presenter's display mode, creates only that mode's adapter
 * and then asks the presenter to refresh; the presenter later pushes columns and orders back
 * through the show methods. Row actions from either adapter come back here and go to the
 * presenter, while results and confirmations go to an optional ParkOrderListener. setActionMenu
 * must be called before binding, and onRecycle detaches from the presenter.
 */
package app.order.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import h.d.d.resourceids.ImageResIds;
import h.d.d.resourceids.StringIds;
import app.auth.session.MarketDataRequester;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.menu.sort.ColumnSortListManager;
import h.d.d.d.h.business.LifecycleListener;
import app.settings.enums.OrderViewType;
import app.task.ResultException;
import app.trade.order.panel.AlertType;
import app.trading.codes.MarketSegment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class OrderListFragment<VH extends PositionViewHolder> extends BaseHolderBinder<VH> implements ParkOrderView, ParkOrderMenuListener {
    /**
     * Symbol lookup and precision source, handed to whichever adapter is created.
     */
    private final MarketDataRequester symbolStore;
    private final NumberFormatter priceFormatter;
    private final LocaleFormatter dateFormatter;
    private final SelectedLanguageProperty languageProperty;
    private final OrderView orderView;
    private ParkOrderListener listener;
    /**
     * Only the adapter matching the display mode is created, and the other stays null, so show
     * methods for the other mode must not be called.
     */
    private CardOrderAdapter cardAdapter;
    private ClassicOrderAdapter classicAdapter;
    /**
     * Header and classic cells show columns[columnIndexes[i]]; after the first rotation the
     * classic adapter holds this same array.
     */
    private final int[] columnIndexes = {0, 1, 2, 3};
    /**
     * Last items received; showFilteredItems stores a copy, while showParkedOrders keeps the
     * caller's list.
     */
    private List<MTXBridgeOrderItem> orderItems = new ArrayList<>();
    private ActionMenu actionMenu;
    private Company.Column[] columns;
    /**
     * Shared by reference with the card adapter; the selection flags here decide which cards are
     * expanded.
     */
    private List<OrderRow> rows = new ArrayList<>();
    private MtxLoaderView loaderView;

    public OrderListFragment(VH holder, OrderView presenter, MarketDataRequester fractionProvider, NumberFormatter priceFormatter, LocaleFormatter dateFormatter, SelectedLanguageProperty languageProperty) {
        super(holder);
        this.symbolStore = fractionProvider;
        this.orderView = presenter;
        this.dateFormatter = dateFormatter;
        this.priceFormatter = priceFormatter;
        this.languageProperty = languageProperty;
    }

    /**
     * Formats card row texts with the same getter-based rules as the adapters, except that the
     * exchange default comes from the action menu instead of a stored id.
     */
    private String formatCellValue(MAKSymbol symbol, MTXBridgeOrderItem orderItem, Company.Column column) {
        Integer fraction;
        String value = "-";
        // the column value is read through the item's getter named after the column field
        String getterMethodName = "get" + column.getField();
        try {
            Method method = orderItem.getClass().getMethod(getterMethodName);
            method.setAccessible(true);
            Object columnValue = method.invoke(orderItem);
            switch (Company.Column.ColumnType.fromCode(column.getType())) {
                case STRING:
                case INTEGER:
                    value = String.valueOf(columnValue);
                    break;
                case DATE:
                    String stringObj = String.valueOf(columnValue);
                    Date date = dateFormatter.parseDate(stringObj, "yyyyMMdd HH:mm:ss.S");
                    value = dateFormatter.formatDate(date, column.getFormat());
                    break;
                case DOUBLE:
                    fraction = column.getFraction();
                    if (fraction == null) {
                        if (symbol != null) {
                            fraction = symbolStore.getFractionDigits(orderItem.getSymbol());
                        } else {
                            // Reached when buildRows found no symbol for an item; it relies on
                            // setActionMenu having been called.
                            fraction = (actionMenu.getExchangeId().equals(MarketSegment.ISE_Futures.getValue())) ? symbolStore.getViopFractionDigits() : symbolStore.getIseFractionDigits();
                        }
                    }
                    value = priceFormatter.formatFixed((Double) columnValue, fraction);
                    break;
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // no readable getter: the placeholder is shown
        }
        return value;
    }


    /**
     * Wired up only in classic mode, on the header container.
     */
    private void onColumnsClicked(View view) {
        rotateColumns();
    }


    @Override
    public void bindHolder(VH holder) {
        // Stops early when setActionMenu was not called first, since both the exchange id and the
        // presenter's menu come from it.
        if (actionMenu == null) {
            throw new IllegalStateException("onViewCreated metodundan once setMenu metodu cagrilmali");
        }
        // The presenter is attached first and refreshed last, after the adapter and menu are in
        // place, so results it pushes back find a ready adapter.
        orderView.attachView(this);
        holder.getRecyclerView().setHasFixedSize(true);
        holder.getRecyclerView().setLayoutManager(new LinearLayoutManager(this.getContext2()));
        if (orderView.getDisplayMode().equals(OrderViewType.CLASSIC)) {
            // Orientation 1 is vertical, which draws separators between rows.
            DividerItemDecoration divider = new DividerItemDecoration(this.getContext2(), 1);
            divider.setDrawable(ContextCompat.getDrawable(getContext2(), ImageResIds.orderViewSeparator));
            holder.getRecyclerView().addItemDecoration(divider);
            holder.getHeaderLayout().setVisibility(View.VISIBLE);
            setupClassicMode(holder);
        } else if (orderView.getDisplayMode().equals(OrderViewType.CARD)) {
            holder.getHeaderLayout().setVisibility(View.GONE);
            setupCardMode(holder);
        }
        orderView.setActionMenu(actionMenu);
        orderView.refresh();
    }

    public void refreshOrders() {
        orderView.refresh();
    }

    protected abstract CardOrderAdapter createCardAdapter(MarketDataRequester fractionProvider, NumberFormatter priceFormatter, LocaleFormatter dateFormatter, SelectedLanguageProperty languageProperty, ParkOrderMenuListener listener);

    protected abstract ClassicOrderAdapter createClassicAdapter(MarketDataRequester fractionProvider, NumberFormatter priceFormatter, LocaleFormatter dateFormatter, SelectedLanguageProperty languageProperty, ParkOrderMenuListener listener);

    private void setupClassicMode(VH holder) {
        // Passes this as the menu listener, so swipe actions come back to onItemSelected and
        // onItemLongPressed.
        this.classicAdapter = createClassicAdapter(symbolStore, priceFormatter, dateFormatter, languageProperty, this);
        this.classicAdapter.setExchangeId2(actionMenu.getExchangeId());
        holder.getRecyclerView().setAdapter(this.classicAdapter);
        holder.getContainer().setOnClickListener(this::onColumnsClicked);
    }

    private void setupCardMode(VH holder) {
        this.cardAdapter = createCardAdapter(symbolStore, priceFormatter, dateFormatter, languageProperty, this);
        // The context is set before the first card bind, which needs it for the grid layout.
        this.cardAdapter.setContext(this.getContext2());
        this.cardAdapter.setExchangeId(actionMenu.getExchangeId());
        holder.getRecyclerView().setAdapter(this.cardAdapter);
    }

    /**
     * Writes each header cell's title in the selected language; columns must be set and must
     * contain every index in columnIndexes.
     */
    private void refreshColumnTitles() {
        for (int i = 0; i < getHolder().getTextViews().length; i++) {
            Company.Column column = columns[columnIndexes[i]];
            TextView textView = getHolder().getTextViews()[i];
            Company.Column.Title columnTitle = column.getTitle();
            SelectedLanguageProperty.Language language = languageProperty.getValue();
            textView.setText(SelectedLanguageProperty.Language.TR.equals(language) ? columnTitle.getTr() : columnTitle.getEn());
        }
    }

    private void rotateColumns() {
        int fixedColumnItemCount = columnIndexes.length - 1; // only the last column cycles through the remaining columns
        // Moves the last index on to the next column after the three fixed ones and wraps around:
        // with 6 columns, 3 becomes (3+1-3)%3+3 = 4, then 5, then 3 again. It needs more than
        // three columns, because with exactly three the modulus is zero and the division throws.
        int nextColumnIndex = (columnIndexes[fixedColumnItemCount] + 1 - fixedColumnItemCount) % (columns.length - fixedColumnItemCount) + fixedColumnItemCount;
        columnIndexes[columnIndexes.length - 1] = nextColumnIndex;
        refreshColumnTitles();
        // Passes the fragment's own array, so the adapter and the header now share it.
        classicAdapter.setColumnIndexes(columnIndexes);
    }

    @Override
    public void showProgress() {
        if (loaderView != null) {
            loaderView.show();
        }
    }

    @Override
    public void hideProgress() {
        if (loaderView != null) {
            loaderView.hide();
        }
    }

    @Override
    public void showOrderSent(MTXBridgeOrderItem item) {
        if (listener != null) {
            listener.onEdit(item);
        }
    }

    @Override
    public void showConfirmDialog(AlertType type, final String confirmMsgs, final LifecycleListener listener) {
        String validateText = confirmMsgs;
        // When the ParkOrderListener is absent or declines, a short toast shows the message and
        // start is called at once; when it accepts, nothing more happens here.
        if (this.listener == null || (!this.listener.confirmAction(validateText, type, listener))) {
            // For a BRUT_SWAP alert the given message is replaced by a fixed string resource.
            if (type.equals(AlertType.BRUT_SWAP)) {
                validateText = this.getContext2().getString(StringIds.brutSwapError);
            }
            Toast.makeText(getContext2(), validateText, Toast.LENGTH_SHORT).show();
            listener.start();
        }
    }

    @Override
    public void showColumns(Company.Column[] columns) {
        this.columns = columns;
        // Card mode passes the columns to the card adapter; any other mode is treated as classic
        // and also refreshes the header titles.
        if (orderView.getDisplayMode().equals(OrderViewType.CARD)) {
            cardAdapter.setColumns(columns);
        } else {
            classicAdapter.setColumns(columns);
            refreshColumnTitles();
        }
    }

    @Override
    public void showCardOrders(List<OrderRow> rows) {
        // Keeps the presenter's list and shares it with the card adapter, so later toggles and
        // buildRows act on that same list.
        this.rows = rows;
        cardAdapter.setRows(rows);
    }

    @Override
    public void showError(ResultException e) {
        Toast.makeText(getContext2(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showParkedOrders(List<MTXBridgeOrderItem> orderItems) {
        this.orderItems = orderItems;
        classicAdapter.setItems(orderItems);
    }

    @Override
    public void showFilteredItems(List<MTXBridgeOrderItem> orderItems) {
        // Copies the given items; card mode rebuilds rows from the copy, while classic mode gets
        // the given list directly.
        this.orderItems = new ArrayList<>(orderItems);
        if (orderView.getDisplayMode().equals(OrderViewType.CARD)) {
            buildRows();
            cardAdapter.setRows(rows);
        } else {
            classicAdapter.setItems(orderItems);
        }
    }

    /**
     * Clears and refills rows in place, so the card adapter's reference stays valid but every
     * selection flag is lost. Each row formats its symbol, quantity and limit price through three
     * throwaway columns whose field names match the item's getters.
     */
    public void buildRows() {
        rows.clear();
        for (MTXBridgeOrderItem item : orderItems) {
            MAKSymbol symbol = symbolStore.getSymbol(item.getSymbol());
            // When the item's symbol is found, its description is written onto the item.
            if (symbol != null) {
                item.setSymbolDesc(symbol.getDescription());
            }
            OrderRow row = new OrderRow();
            Company.Column symbolCol = new Company.Column();
            symbolCol.setField("Symbol");
            symbolCol.setType("ST");
            Company.Column orderQtyCol = new Company.Column();
            orderQtyCol.setField("OrderQty");
            orderQtyCol.setType("IN");
            // None of these columns sets a fraction, so the limit price uses the symbol's digits
            // or the exchange default.
            Company.Column orderPriceCol = new Company.Column();
            orderPriceCol.setField("LimitPrice");
            orderPriceCol.setType("DO");
            row.setSymbol(formatCellValue(symbol, item, symbolCol));
            row.setQuantity(formatCellValue(symbol, item, orderQtyCol));
            row.setPrice(formatCellValue(symbol, item, orderPriceCol));
            row.setItem(item);
            rows.add(row);
        }
    }

    /**
     * The row's send action (the adapters' onSendClicked). ParkOrderPresenter's cancelOrder is the
     * one that sends (risk check, then send); its sendOrder deletes.
     */
    @Override
    public void onItemSelected(MTXBridgeOrderItem item) {
        orderView.cancelOrder(item);
    }

    /**
     * The row's delete action (the adapters' onDeleteClicked).
     */
    @Override
    public void onItemLongPressed(MTXBridgeOrderItem item) {
        orderView.sendOrder(item);
    }

    @Override
    public void onTabSelected(int position) {
        // Toggles the tapped card and redraws every card from the same list; the position is the
        // one captured at that card's last bind.
        OrderRow row = rows.get(position);
        row.setSelected(!row.getSelected());
        this.cardAdapter.setRows(rows);
    }

    @Override
    public void showOrderUnavailable(MTXBridgeOrderItem item) {
        if (listener != null) {
            listener.onCancel(item);
        }
    }

    @Override
    public void showOrderDeleted(MTXBridgeOrderItem item) {
        // Reloads the list before the listener hears of the deletion.
        orderView.refresh();
        if (listener != null) {
            listener.onDelete(item);
        }
    }

    @Override
    public void onRecycle() {
        // Detaches from the presenter so it stops calling this view after recycling.
        this.orderView.detach();
        super.onRecycle();
    }

    public void setListener(ParkOrderListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before bindHolder, which throws otherwise.
     */
    public void setActionMenu(ActionMenu actionMenu) {
        this.actionMenu = actionMenu;
    }

    public void setLoaderView(MtxLoaderView loaderView) {
        this.loaderView = loaderView;
    }

    public List<ColumnSortListManager.SortOption> getCardSections() {
        return orderView.getCardSections();
    }

    public void filterOrders(String text) {
        // Hands over the current rows and items by reference.
        orderView.filterOrders(text, rows, orderItems);
    }

    public List<OrderRow> getRows() {
        return rows;
    }

    public List<MTXBridgeOrderItem> getOrderItems() {
        return orderItems;
    }
}
