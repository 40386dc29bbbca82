/*
 * Shows orders as single-line swipeable rows with four text cells, each filled from the column
 * that columnIndexes assigns to that position. A cell's text comes from the order item's getter
 * named after the column field, formatted by the column's type, and a missing getter leaves a
 * dash. Swiping reveals send and delete menu items whose taps pass the bound item to the listener.
 * Columns must be set before the first bind, and subclasses supply view creation, the cell view
 * ids and how the menu items are added.
 */
package app.order.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.uiframework.widgets.MtxSwipeView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.auth.session.MarketDataRequester;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.trading.codes.MarketSegment;
import kotlin.Unit;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class ClassicOrderAdapter extends RecyclerView.Adapter<ClassicOrderAdapter.ClassicOrderHolder> {
    /**
     * Used only when the symbol is null and the column has no fraction, to choose between the two
     * exchange-wide default precisions.
     */
    private String exchangeId;
    private MarketDataRequester fractionProvider;
    private NumberFormatter priceFormatter;
    private LocaleFormatter dateFormatter;
    private ParkOrderMenuListener actionListener;
    /**
     * Read at every bind through columnIndexes, so it must hold more entries than the largest
     * index there.
     */
    private Company.Column[] columns;
    private List<MTXBridgeOrderItem> items = new ArrayList<>();
    /**
     * Cell position i shows columns[columnIndexes[i]]; the list fragment later passes its own
     * array here and changes it in place.
     */
    private int[] columnIndexes = {0, 1, 2, 3};

    public ClassicOrderAdapter(MarketDataRequester fractionProvider, NumberFormatter priceFormatter, LocaleFormatter dateFormatter, SelectedLanguageProperty languageProperty, ParkOrderMenuListener actionListener) {
        this.fractionProvider = fractionProvider;
        this.priceFormatter = priceFormatter;
        this.dateFormatter = dateFormatter;
        this.actionListener = actionListener;
    }

    /**
     * Redraws all rows so the last cell shows the newly chosen column.
     */
    public void setColumnIndexes(int[] columnIndexes) {
        this.columnIndexes = columnIndexes;
        this.notifyDataSetChanged();
    }

    /**
     * Does not redraw; new columns appear at the next bind.
     */
    public void setColumns(Company.Column[] columns) {
        this.columns = columns;
    }

    /**
     * Keeps the caller's list, not a copy, and redraws all rows.
     */
    public void setItems(List<MTXBridgeOrderItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void setExchangeId2(String value) {
        this.exchangeId = value;
    }

    @Override
    public void onBindViewHolder(ClassicOrderHolder holder, int position) {
        MTXBridgeOrderItem item = items.get(position);
        MAKSymbol symbol = fractionProvider.getSymbol(item.getSymbol());
        item.setSymbolDesc(symbol.getDescription());
        // Loops over the holder's four text views, so columnIndexes needs at least four entries.
        for (int i = 0; i < holder.textViews.length; i++) {
            Company.Column column = columns[columnIndexes[i]];
            holder.textViews[i].setText(formatCellValue(symbol, item, column));
        }
        // The lookup text must match the label passed to addMenuItem in the holder; the callback
        // returns Unit because the menu item expects a function with that result.
        holder.swipeView.findMenuItem("SEND").setOnClick(() -> {
            onSendClicked(item);
            return Unit.INSTANCE;
        });
        holder.swipeView.findMenuItem("DELETE").setOnClick(() -> {
            onDeleteClicked(item);
            return Unit.INSTANCE;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up a public no-argument getter, so a field named OrderQty reads getOrderQty(). STRING
     * and INTEGER values are printed with String.valueOf, which gives "null" for a null value.
     * DATE values are parsed from their text with the fixed pattern and reformatted with the
     * column's format. DOUBLE values use the column's fraction, else the symbol's digits, else an
     * exchange default. A type that matches no case leaves the dash.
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
                    // A column fraction such as 2 is used as it is, and no lookup is made.
                    fraction = column.getFraction();
                    if (fraction == null) {
                        if (symbol != null) {
                            fraction = fractionProvider.getFractionDigits(orderItem.getSymbol());
                        } else {
                            fraction = (exchangeId.equals(MarketSegment.ISE_Futures.getValue())) ? fractionProvider.getViopFractionDigits() : fractionProvider.getIseFractionDigits();
                        }
                    }
                    // A value that is not a Double makes this cast throw ClassCastException, which
                    // is not among the caught exceptions and leaves the method.
                    value = priceFormatter.formatFixed((Double) columnValue, fraction);
                    break;
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // no readable getter: the placeholder is shown
        }
        return value;
    }

    /**
     * Swipe SEND action; ignored when no listener was given.
     */
    private void onSendClicked(MTXBridgeOrderItem item) {
        if (actionListener != null) {
            actionListener.onItemSelected(item);
        }
    }

    private void onDeleteClicked(MTXBridgeOrderItem item) {
        if (actionListener != null) {
            actionListener.onItemLongPressed(item);
        }
    }

    /**
     * The row's root view must itself be the swipe view, since itemView is cast to it; the menu
     * margin is set before the two menu items are added.
     */
    public abstract static class ClassicOrderHolder extends RecyclerView.ViewHolder {
        private MtxSwipeView swipeView;
        private MtxTextView textView1;
        private MtxTextView textView2;
        private MtxTextView textView3;
        private MtxTextView textView4;
        private MtxTextView[] textViews;

        public ClassicOrderHolder(View itemView) {
            super(itemView);
            swipeView = (MtxSwipeView) itemView;
            textView1 = (MtxTextView) itemView.findViewById(getColumn1Id());
            textView2 = (MtxTextView) itemView.findViewById(getColumn2Id());
            textView3 = (MtxTextView) itemView.findViewById(getColumn3Id());
            textView4 = (MtxTextView) itemView.findViewById(getColumn4Id());
            // The array order is the on-screen order that the positions in columnIndexes refer to.
            textViews = new MtxTextView[]{textView1, textView2, textView3, textView4};
            swipeView.setMenuItemEndMargin(0);
            addMenuItem(swipeView, "SEND");
            addMenuItem(swipeView, "DELETE");
        }

        protected abstract int getColumn1Id();

        protected abstract int getColumn2Id();

        protected abstract int getColumn3Id();

        protected abstract int getColumn4Id();

        protected abstract void addMenuItem(MtxSwipeView swipeView, String text);
    }
}
