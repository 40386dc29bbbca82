/*
 * Shows one order as a vertical list of label/value rows in a RecyclerView. Each ColumnEntry in
 * columns becomes one row: the label is the entry's label, and the value is looked up by that same
 * label in the session payload's params. setColumns swaps in a new list and rebinds everything.
 * Every row tap is forwarded to the registered OnRowClickListener without any position.
 */
package app.order.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.order.model.ColumnEntry;
import app.order.model.OrderSession;
import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.ViewResIds;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.OrderDetailHolder> {
    /**
     * Starts empty, so getItemCount returns 0 and nothing is drawn until setColumns is called.
     */
    private List<ColumnEntry> columns = new ArrayList<>();;
    private OnRowClickListener clickListener;
    private OrderSession orderData;

    public OrderDetailAdapter(OrderSession selectedOrder) {
        orderData = selectedOrder;
    }

    public interface OnRowClickListener {
        void onRowClick();
    }

    private void onRowClicked(View view) {
        // The listener is called directly, so setOnRowClickListener must have been called before
        // any row can be tapped.
        clickListener.onRowClick();
    }

    @Override
    public void onBindViewHolder(OrderDetailHolder holder, int position) {
        ColumnEntry col = columns.get(position);
        holder.symbolView.setText(col.getLabel());
        // The column label is also the key into the payload params, so the labels passed to
        // setColumns must match the keys the params were built with.
        holder.valueView.setText(orderData.getPayload().getParams().get(col.getLabel()));
        // The click handler is set again on each bind because recycled item views are reused for
        // other positions.
        holder.itemView.setOnClickListener(view -> onRowClicked(view));
    }

    @Override
    public OrderDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.orderDetailItem, parent, false);
        return new OrderDetailHolder(v);
    }

    public void setOnRowClickListener(OnRowClickListener listener) {
        clickListener = listener;
    }

    public void setColumns(List<ColumnEntry> columns) {
        this.columns = columns;
        // The whole list is replaced without any diff, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    public static class OrderDetailHolder extends RecyclerView.ViewHolder {
        MtxTextView symbolView;
        MtxTextView valueView;

        public OrderDetailHolder(View itemView) {
            super(itemView);
            symbolView = itemView.findViewById(ViewResIds.orderDetailLabel);
            valueView = itemView.findViewById(ViewResIds.orderDetailValue);
        }
    }
}
