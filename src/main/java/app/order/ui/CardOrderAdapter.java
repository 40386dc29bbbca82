/*
 * Shows each order as an expandable card, and each bind builds a nested two-column grid adapter
 * that formats the card's fields. A collapsed card shows up to the first four columns and an
 * expanded one shows every column. The rows list is held by reference, so the list owner toggles a
 * row's selected flag and calls setRows again to redraw. Tapping a cell reports the row position
 * to the listener, while the send and delete buttons pass the order item to it. Concrete
 * subclasses create the view holders and supply their view ids.
 */
package app.order.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.uiframework.widgets.MtxRecyclerView;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.auth.session.MarketDataRequester;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class CardOrderAdapter extends RecyclerView.Adapter<CardOrderAdapter.CardOrderHolder> {
    /**
     * Needed by the grid layout manager made in every bind, so setContext must run before the
     * first card is bound.
     */
    private Context context;
    /**
     * Shared with the caller, not copied; each row's selected flag decides whether its card is
     * expanded.
     */
    private List<OrderRow> rows = new ArrayList<>();
    private MarketDataRequester fractionProvider;
    private NumberFormatter priceFormatter;
    private LocaleFormatter dateFormatter;
    /**
     * Every configured column, used for expanded cards.
     */
    private List<Company.Column> columns = new ArrayList<>();
    /**
     * At most the first four columns, used for collapsed cards; with fewer than four columns it is
     * the same list object as columns.
     */
    private List<Company.Column> visibleColumns = new ArrayList<>();
    /**
     * Replaced on every bind, so it refers to the last card bound rather than to any particular
     * card.
     */
    private ColumnListAdapter columnAdapter;
    /**
     * Passed into each cell adapter, where it picks the default price precision when the symbol is
     * null.
     */
    private String exchangeId;
    private SelectedLanguageProperty languageProperty;
    private ParkOrderMenuListener listener;

    public CardOrderAdapter(MarketDataRequester fractionProvider, NumberFormatter priceFormatter, LocaleFormatter dateFormatter,
                            SelectedLanguageProperty languageProperty, ParkOrderMenuListener listener) {
        this.fractionProvider = fractionProvider;
        this.priceFormatter = priceFormatter;
        this.dateFormatter = dateFormatter;
        this.languageProperty = languageProperty;
        this.listener = listener;
    }

    /**
     * Send button action; with no listener the tap does nothing.
     */
    private void onSendClicked(MTXBridgeOrderItem item, View view) {
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }

    /**
     * Delete button action; with no listener the tap does nothing.
     */
    private void onDeleteClicked(MTXBridgeOrderItem item, View view) {
        if (listener != null) {
            listener.onItemLongPressed(item);
        }
    }

    @Override
    public void onBindViewHolder(CardOrderHolder holder, int position) {
        MTXBridgeOrderItem item = rows.get(position).getItem();
        // The lookup must return a symbol for every item, since its description is read straight
        // away and copied onto the item before formatting.
        MAKSymbol symbol = fractionProvider.getSymbol(item.getSymbol());
        item.setSymbolDesc(symbol.getDescription());
        holder.getColumnList().setHasFixedSize(true);
        holder.getColumnList().setLayoutManager(new GridLayoutManager(context, 2));
        // A fresh cell adapter per bind keeps each card's item and formatters apart when holders
        // are recycled.
        columnAdapter = new ColumnListAdapter();
        // bind runs before setColumns, so the item and formatters are already set when setColumns
        // triggers a redraw of the cells.
        columnAdapter.bind(item, symbol, exchangeId, fractionProvider, priceFormatter, languageProperty, dateFormatter);
        holder.getColumnList().setAdapter(columnAdapter);
        // a selected card shows every column, otherwise only the first ones
        if (rows.get(position).getSelected()) {
            holder.getDetailLayout().setVisibility(View.VISIBLE);
            holder.getSelectionIcon().setVisibility(View.GONE);
            columnAdapter.setColumns(this.columns);
        } else {
            holder.getDetailLayout().setVisibility(View.GONE);
            holder.getSelectionIcon().setVisibility(View.VISIBLE);
            columnAdapter.setColumns(this.visibleColumns);
        }
        bindActions(holder, item);
        // The lambda captures the position at bind time; a cell tap reports it, and the list
        // fragment then toggles that row and rebinds every card.
        columnAdapter.setCallback(() -> onRowSelected(position));
    }

    private void bindActions(CardOrderHolder holder, MTXBridgeOrderItem item) {
        // The listeners are set again on every bind, so a recycled holder acts on its current
        // item.
        holder.getSendButton().setOnClickListener(view -> onSendClicked(item, view));
        holder.getDeleteButton().setOnClickListener(view -> onDeleteClicked(item, view));
    }

    /**
     * Rebuilds both column lists from the array: for 6 columns visibleColumns gets entries 0 to 3,
     * and for 3 columns it becomes the columns list itself. Existing cards pick this up only at
     * their next bind, since nothing is notified here.
     */
    public void setColumns(Company.Column[] columns) {
        this.columns.clear();
        visibleColumns = new ArrayList<>();
        this.columns.addAll(Arrays.asList(columns));
        if (this.columns.size() < 4) {
            visibleColumns = this.columns;
            return;
        }
        for (int i = 0; i < 4; i++) {
            visibleColumns.add(this.columns.get(i));
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list and redraws every card; calling it again with the same list after
     * changing a selected flag is how a card's expansion is refreshed.
     */
    public void setRows(List<OrderRow> rows) {
        this.rows = rows;
        this.notifyDataSetChanged();
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    private void onRowSelected(int position) {
        if (listener != null) {
            listener.onTabSelected(position);
        }
    }

    /**
     * Subclasses give the view ids; each view is looked up once here and cast, so the layout must
     * use these widget classes.
     */
    public abstract static class CardOrderHolder extends RecyclerView.ViewHolder {
        private MtxRecyclerView columnList;
        private LinearLayout detailLayout;
        private Button sendButton;
        private Button deleteButton;
        private ImageView selectionIcon;

        public CardOrderHolder(View itemView) {
            super(itemView);
            columnList = (MtxRecyclerView) itemView.findViewById(getColumnListId());
            detailLayout = (LinearLayout) itemView.findViewById(getDetailLayoutId());
            sendButton = (Button) itemView.findViewById(getSendButtonId());
            deleteButton = (Button) itemView.findViewById(getDeleteButtonId());
            RelativeLayout r = (RelativeLayout) itemView.findViewById(getRelativeLayoutId());
            selectionIcon = (ImageView) itemView.findViewById(getSelectionIconId());
        }

        protected abstract int getColumnListId();

        protected abstract int getDetailLayoutId();

        protected abstract int getSelectionIconId();

        protected abstract int getSendButtonId();

        protected abstract int getRelativeLayoutId();

        protected abstract int getDeleteButtonId();

        public Button getDeleteButton() {
            return deleteButton;
        }

        public Button getSendButton() {
            return sendButton;
        }

        public ImageView getSelectionIcon() {
            return selectionIcon;
        }

        public LinearLayout getDetailLayout() {
            return detailLayout;
        }

        public MtxRecyclerView getColumnList() {
            return columnList;
        }
    }
}
