/*
 * Shows orders as checkable rows for bulk editing and tracks which rows are checked. The
 * constructor marks every position as selected. Checkbox changes add or remove the row's current
 * adapter position, and getSelectedItems maps the selected positions back to orders in list order.
 * onBindViewHolder fills each row's text. It takes the price's fraction digits from the
 * limit-price column, then from the symbol, then uses 2, and it picks the quantity fields by edit
 * mode. setCheckboxesDisabled only affects rows bound after it is called.
 */
package app.order.bulkedit;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.BaseAdapter;
import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

import app.auth.session.MarketDataRequester;
import app.format.NumberFormatter;
import app.order.model.OrderPayload;
import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.StringIds;
import h.d.d.resourceids.ViewResIds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class BulkOrderAdapter extends BaseAdapter<OrderPayload, BulkOrderAdapter.OrderViewHolder> {

    /**
     * Holds adapter positions of checked rows and is filled with 0 to size-1 in the constructor,
     * so a fresh list starts fully selected.
     */
    private Set<Integer> selectedPositions = new HashSet<>();
    private Context context2;
    private NumberFormatter priceFormatter;
    private MarketDataRequester fractionDefaults;
    /**
     * Searched for a column whose field is LimitPrice; that column's fraction sets the digits of
     * the displayed price.
     */
    private Company.Column[] columns;
    /**
     * NEW shows order quantity and side; any other value, including null, shows leaves quantity
     * and order ID.
     */
    private OrderEditMode mode;
    private boolean checkboxesDisabled = false;

    BulkOrderAdapter(Context context,
                     List<OrderPayload> orders,
                     OrderEditMode operationMode,
                     Company.Column[] columns,
                     MarketDataRequester fractionDefaults, NumberFormatter priceFormatter) {

        super(context, orders);
        context2 = context;
        this.columns = columns;
        this.fractionDefaults = fractionDefaults;
        this.priceFormatter = priceFormatter;
        this.mode = operationMode;

        for (int i = 0; i < orders.size(); i++) {
            selectedPositions.add(i);
        }
    }

    @Override
    public int getLayoutResId(int viewType) {
        return LayoutIds.bulkOrderItem;
    }

    /**
     * Walks the item list rather than the set, so the result keeps list order: selected {2, 0}
     * yields item 0 then item 2. Positions at or past the list size are ignored.
     */
    List<OrderPayload> getSelectedItems() {
        List<OrderPayload> orders = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (selectedPositions.contains(i)) {
                orders.add(items.get(i));
            }
        }
        return orders;
    }

    @Override
    public OrderViewHolder createViewHolder(View v) {
        return new OrderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        OrderPayload order = getItem(position);
        MTXBridgeOrderItem orderItem = order.getOrderItem();

        // The warrant check wins over VIOP, and a null symbol falls through to the equity label.
        if (order.getSymbol() != null && order.getSymbol().isWarrant()) {
            holder.typeText.setText(context2.getString(StringIds.warrantMarketLabel));
        } else if (order.getSymbol() != null && order.getSymbol().isViop()) {
            holder.typeText.setText(context2.getString(StringIds.viopMarketLabel));
        } else {
            holder.typeText.setText(context2.getString(StringIds.equityMarketLabel));
        }

        try {
            holder.symbolText.setText(orderItem.getSymbol());

            Integer priceFraction = null;

            // The first LimitPrice column with a non-null fraction is used, so a column fraction
            // of 4 overrides a symbol fraction of 3.
            for (Company.Column col : columns) {
                if (col.getField().equals("LimitPrice") && col.getFraction() != null) {
                    priceFraction = col.getFraction();
                    break;
                }
            }
            // A symbol fraction of 0 counts as unset and falls through to the default.
            if (priceFraction == null && order.getSymbol() != null && order.getSymbol().getFraction() != 0) {
                priceFraction = order.getSymbol().getFraction();
            }

            if (priceFraction == null && order.getSymbol() != null) {
                if (order.getSymbol().isViop())
                    fractionDefaults.getViopFractionDigits();
                else
                    fractionDefaults.getIseFractionDigits();
            }

            // For example, with no matching column and a symbol fraction of 0, the price gets 2
            // digits.
            if (priceFraction == null) {
                priceFraction = 2;
            }
            holder.priceText.setText(priceFormatter.formatFixed(order.getOrderItem().getLimitPrice(), priceFraction));

            if (mode != null && mode == OrderEditMode.NEW) {
                // The cast to int drops the fraction, so a quantity of 10.9 shows as 10.
                holder.quantityText.setText(String.valueOf((int)order.getOrderItem().getOrderQty()));
                holder.sideText.setText(String.format("%s ", context2.getString(StringIds.sideLabel)));
                // In NEW mode the order ID view shows the side description.
                holder.orderIdText.setText(String.valueOf(order.getOrderItem().getSideDesc()));
            } else {
                holder.quantityText.setText(String.valueOf((int)order.getOrderItem().getLeavesQty()));
                holder.orderIdText.setText(orderItem.getID().getOrderID());
            }

            holder.descriptionText.setText(orderItem.getDescription());

        } catch (Exception e) {
            // Any exception, such as a null order item at the symbol lookup, leaves the rest of
            // this row's text as it was on a recycled holder. The checkbox below is still bound.
            e.printStackTrace();
        }

        if (checkboxesDisabled) {
            holder.selectCheckBox.setEnabled(false);
        }

        // Set from the set on every bind because recycled holders would otherwise keep another
        // row's checked state.
        if (selectedPositions.contains(position)) {
            holder.selectCheckBox.setChecked(true);
        } else {
            holder.selectCheckBox.setChecked(false);
        }

        // The listener is set after setChecked, so it does not fire for the check state applied
        // above.
        holder.selectCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onItemChecked(holder, buttonView, isChecked);
        });
    }

    private void onItemChecked(OrderViewHolder holder, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The position is read at click time, so the row's current position is recorded rather
            // than the one it had at bind.
            selectedPositions.add(holder.getAdapterPosition());
        } else {
            selectedPositions.remove(holder.getAdapterPosition());
        }
    }

    public void setCheckboxesDisabled(boolean checkboxesDisabled) {
        this.checkboxesDisabled = checkboxesDisabled;
    }

    /**
     * Looks up a row's views once per inflated row; onBindViewHolder then only sets their
     * contents.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {

        private MtxTextView typeText;
        private MtxTextView symbolText;
        private MtxTextView priceText;
        private MtxTextView orderIdText;
        private MtxTextView quantityText;
        private MtxTextView descriptionText;
        private MtxTextView sideText;

        private CheckBox selectCheckBox;

        OrderViewHolder(View itemView) {
            super(itemView);
            typeText = itemView.findViewById(ViewResIds.bulkOrderType);
            symbolText = itemView.findViewById(ViewResIds.bulkOrderSymbol);
            priceText = itemView.findViewById(ViewResIds.bulkOrderPrice);
            sideText = itemView.findViewById(ViewResIds.bulkOrderSideLabel);
            orderIdText = itemView.findViewById(ViewResIds.bulkOrderId);
            quantityText = itemView.findViewById(ViewResIds.bulkOrderQuantity);
            descriptionText = itemView.findViewById(ViewResIds.bulkOrderDescription);
            selectCheckBox = itemView.findViewById(ViewResIds.bulkOrderCheckBox);
        }
    }
}
