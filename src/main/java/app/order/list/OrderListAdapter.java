/*
 * Shows order rows as horizontal strips of cells, one per configured column, with text taken from
 * each payload's preformatted label-to-value map. updateItemsWithColumns must run before rows
 * bind, because cell text is looked up by the labels in that column list; updateItems swaps only
 * the rows. A tapped row whose order has sub-orders and whose record type is not "5" toggles: its
 * children are formatted with OrderItemFormatter and inserted directly below it, or removed again.
 * Other rows, except record type "5", are reported to the listener as selections. setLastColumn
 * can point the last cell at a different column.
 */
package app.order.list;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxSwipeView;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

import app.core.model.DataSource;
import app.order.model.ColumnEntry;
import app.order.model.OrderPayload;
import app.order.model.OrderRequest;
import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.ViewResIds;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderListViewHolder> {

    private List<OrderPayload> items = new ArrayList<>();
    /**
     * Column definitions whose labels key each payload's params; must be set before any row binds.
     */
    private ArrayList<ColumnEntry> columns;
    /**
     * Maps cell position to column index. It starts as the identity, e.g. quantity 4 gives
     * {0,1,2,3}, and setLastColumn changes only the last slot.
     */
    private final int[] columnOrder;
    private DataSource swipeListener;
    /**
     * Gives the cell count through getQuantity and, through its other getters, the cell layouts,
     * view ids and gravity used when binding.
     */
    private final OrderRequest config;
    private final OrderListListener listener;
    private final OrderItemFormatter formatter;


    OrderListAdapter(OrderListListener listener,OrderRequest config, OrderItemFormatter formatter){

        this.formatter = formatter;
        this.config = config;
        this.listener = listener;
        columnOrder = new int[config.getQuantity()];
        for(int i=0; i< config.getQuantity();i++){
            columnOrder[i] = i;
        }

    }

    private OrderPayload getItem(int position){
        return items.get(position);
    }

   /**
    * The payload's submitted flag is the toggle state. index is the position captured at bind;
    * insertion uses it, while removal looks the parent up again with indexOf.
    */
   private void onRowClicked(OrderPayload item, int index,View view){

        if (item.getOrderItem().getSubOrderItems() != null && item.getOrderItem().getSubOrderItems().length > 0 && !item.getOrderItem().getRecordType().equals("5")) {
            // Expands when the row is not marked expanded, or when its children are no longer
            // found directly below it, so a stale flag re-inserts them rather than deleting
            // unrelated rows.
            if (!item.isSubmitted() || !hasChildrenBelow(item, items.indexOf(item))){

                item.setSubmitted(true);

                ArrayList<OrderPayload> subOrderItems = new ArrayList<>();
                for(MTXBridgeOrderItem orderItem: item.getOrderItem().getSubOrderItems()){
                    OrderPayload orderPayload = new OrderPayload();
                    // Each child takes the parent's symbol description before formatting, so a
                    // column showing it prints the parent's value.
                    orderItem.setSymbolDesc(item.getOrderItem().getSymbolDesc());

                    // Children are formatted with the current columns and request, and they share
                    // the parent's symbol.
                    orderPayload.setParams(formatter.formatRow(item.getSymbol(),columns,orderItem,config));
                    orderPayload.setSymbol(item.getSymbol());
                    orderPayload.setOrderItem(orderItem);
                    subOrderItems.add(orderPayload);
                }

                // Inserted right after the parent in sub-order array order, which is the order
                // hasChildrenBelow checks.
                items.addAll(index + 1, subOrderItems);
            }else {

                item.setSubmitted(false);
                // Removes one row after the parent for each sub-order. The children were checked to
                // be directly below it.
                for (int i=0;i<item.getOrderItem().getSubOrderItems().length;i++){
                    items.remove(items.indexOf(item) + 1);
                }
            }

            // Insertions and removals shift positions, so every row rebinds, which also refreshes
            // the positions captured by click handlers.
            this.notifyDataSetChanged();
        } else {
            if (!item.getOrderItem().getRecordType().equals("5")){
                this.listener.onOrderSelected(item);
            }
        }
    }

    /**
     * Checks by identity that the n rows after index hold exactly the parent's n sub-order items,
     * in order. Example: a parent at 2 with 3 subs needs at least 6 rows, with rows 3, 4 and 5
     * holding subs[0..2]. A parent that is the last row, or an index of -1 from indexOf, gives
     * false.
     */
    private boolean hasChildrenBelow(OrderPayload item, int index){
        MTXBridgeOrderItem[] subs = item.getOrderItem().getSubOrderItems();
        if (index < 0 || index + subs.length >= items.size()) {
            return false;
        }
        for (int i = 0; i < subs.length; i++) {
            if (items.get(index + 1 + i).getOrderItem() != subs[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the column index shown in the last cell, e.g. 3 for quantity 4 until setLastColumn
     * changes it.
     */
    public int getLastIndex(){
        if (columnOrder != null) {
            return columnOrder[columnOrder.length - 1];
        }
        return config.getQuantity() - 1;
    }


    @Override
    public void onBindViewHolder(OrderListAdapter.OrderListViewHolder holder, int position) {

        OrderPayload item = this.getItem(position);

        holder.rowLayout.setOnClickListener(v -> {this.onRowClicked(item,position,v);});

        if (holder.swipeView != null) {
            DataSource swipeListener = this.swipeListener;
            // A swipe listener is never set, so this path is not reached.
            if (swipeListener != null) {
                swipeListener.getItems();
                throw null;
            }
        }

            // Cells are rebuilt from scratch on each bind, since a recycled holder still contains
            // the previous row's cells.
            holder.rowLayout.removeAllViews();
            for (int i = 0; i < config.getQuantity(); i++) {
                // Record type "5" rows inflate the layout from config.getMinAmount() and others
                // the one from getMaxOrderCount(). Either layout must contain the value view id;
                // the secondary text view is optional.
                View rowItem = LayoutInflater.from(holder.itemView.getContext()).inflate(item.getOrderItem().getRecordType().equals("5") ? this.config.getMinAmount() : this.config.getMaxOrderCount(), holder.rowLayout, false);
                TextView valueView = (TextView) rowItem.findViewById(this.config.getMaxAmount());
                TextView cpripText = (TextView) rowItem.findViewById(this.config.getSentCount());

                // Cell i shows the column at columnOrder[i]; its label selects the text from the
                // payload's params, and a label missing from the map leaves the cell empty.
                String key = columns.get(columnOrder[i]).getLabel();
                valueView.setText(item.getParams().get(key));


                // Only the first cell is bold and uses the config gravity. Its secondary text
                // shows the underlying and option class description joined by a space when both
                // are present; otherwise that view keeps its layout visibility.
                if (i == 0) {
                    valueView.setGravity(this.config.getMaxDigits());
                    valueView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                    if (cpripText != null) {
                        if (item.getSymbol().getUnderlying() != null && item.getSymbol().getOptionClassDescription() != null) {

                            String viopTitle = item.getSymbol().getUnderlying() + " " + item.getSymbol().getOptionClassDescription();
                            cpripText.setVisibility(View.VISIBLE);
                            cpripText.setGravity(this.config.getMaxDigits());
                            cpripText.setText(viopTitle);
                        }
                    }

                } else if (cpripText != null) {
                    // Every cell after the first hides the secondary text.
                    cpripText.setVisibility(View.GONE);
                }

                holder.rowLayout.addView(rowItem);
            }



    }

    @Override
    public OrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.orderListItem, parent, false);
        return new OrderListViewHolder(view);
    }

    /**
     * Swaps rows by reference and rebinds; the column list is left as it was, and the DataSource
     * argument is not used.
     */
    void updateItems(List<OrderPayload> items, DataSource swiperAdapter) {
        this.items = items;
        this.notifyDataSetChanged();
    }
    void updateItemsWithColumns(List<OrderPayload> items, ArrayList<ColumnEntry> columns, DataSource swiperAdapter) {
        this.items = items;
        this.columns = columns;
        this.notifyDataSetChanged();
    }
    public void setSwipeListener(DataSource swipeAdapter) {

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Example: with quantity 4, setLastColumn(6) makes columnOrder {0,1,2,6}. The value must be a
     * valid index into columns, since binding reads columns at it.
     */
    void setLastColumn(int columnType){

        columnOrder[config.getQuantity() - 1] = columnType;

        notifyDataSetChanged();
    }

    /**
     * Non-static so it can read the adapter's swipeListener; swipeView is set only when the row's
     * root view is an MtxSwipeView.
     */
    public class OrderListViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rowLayout;
        MtxSwipeView swipeView;

        OrderListViewHolder(View itemView) {
            super(itemView);

            this.rowLayout = (LinearLayout) itemView.findViewById(ViewResIds.orderRowContainer);

            if (itemView instanceof MtxSwipeView) {
                this.swipeView = (MtxSwipeView) itemView;
                // A swipe listener is never set, so this path is not reached.
                if (OrderListAdapter.this.swipeListener != null) {
                    OrderListAdapter.this.swipeListener.getMetadata();
                    throw null;
                }
            }

        }
    }

}
