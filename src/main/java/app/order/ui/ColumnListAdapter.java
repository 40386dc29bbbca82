/*
 * Lists the label and formatted value of one order item, one cell per column, for a card's grid.
 * bind supplies the item, its symbol and the formatters and must come before any cell is bound;
 * setColumns then chooses which columns show and redraws. Labels use the Turkish title when the
 * selected language is TR and the English one otherwise. Tapping any cell fires the single
 * callback, which the card adapter uses to toggle its card.
 */
package app.order.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.ViewResIds;
import app.auth.session.MarketDataRequester;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.trading.codes.MarketSegment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ColumnListAdapter extends RecyclerView.Adapter<ColumnListAdapter.ColumnHolder> {
    /**
     * Held by reference from setColumns; the card adapter passes either its full column list or
     * its collapsed one.
     */
    private List<Company.Column> columns = new ArrayList<>();
    private String exchangeId;
    private MTXBridgeOrderItem item;
    private MAKSymbol symbol;
    private MarketDataRequester fractionProvider;
    private NumberFormatter priceFormatter;
    private LocaleFormatter dateFormatter;
    private SelectedLanguageProperty languageProperty;
    /**
     * Must be set before any cell can be tapped, because onItemClicked calls it without a null
     * check.
     */
    private ActionCallback callback;

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    /**
     * A no-argument hook run on a cell tap; it carries no position, so the owner captures whatever
     * it needs.
     */
    public interface ActionCallback {
        void invoke();
    }

    @Override
    public ColumnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cells are inflated from a fixed layout whose title and value views ColumnHolder looks
        // up.
        View rowItem = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.columnListItem, parent,
                false);
        return new ColumnHolder(rowItem);
    }

    @Override
    public void onBindViewHolder(ColumnHolder holder, int position) {
        Company.Column column = columns.get(position);
        Company.Column.Title title = column.getTitle();
        // The language is read at bind time, so a change shows only after the next redraw.
        SelectedLanguageProperty.Language language = languageProperty.getValue();
        String titleText = SelectedLanguageProperty.Language.TR.equals(language) ? title.getTr() : title.getEn();
        holder.labelView.setText(titleText);
        holder.valueView.setText(formatCellValue(symbol, item, column));
        // Every cell triggers the same action, whichever column was tapped.
        holder.itemView.setOnClickListener(this::onItemClicked);
    }

    private void onItemClicked(View view) {
        callback.invoke();
    }

    /**
     * Same getter-based formatting as the classic list: a DOUBLE column with field LimitPrice
     * reads getLimitPrice() and, lacking its own fraction, takes the symbol's digits, or the
     * exchange default when the symbol is null; a missing getter leaves the dash.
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
                            fraction = fractionProvider.getFractionDigits(orderItem.getSymbol());
                        } else {
                            // exchangeId must have been given through bind when the symbol is
                            // null, since equals is called on it.
                            fraction = (exchangeId.equals(MarketSegment.ISE_Futures.getValue())) ? fractionProvider.getViopFractionDigits() : fractionProvider.getIseFractionDigits();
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

    @Override
    public int getItemCount() {
        // With zero columns the grid is empty.
        return columns.size();
    }

    public static class ColumnHolder extends RecyclerView.ViewHolder {
        MtxTextView labelView;
        MtxTextView valueView;

        public ColumnHolder(View itemView) {
            super(itemView);
            labelView = (MtxTextView) itemView.findViewById(ViewResIds.columnTitle);
            valueView = (MtxTextView) itemView.findViewById(ViewResIds.columnValue);
        }
    }

    public void setColumns(List<Company.Column> columns) {
        this.columns = columns;
        this.notifyDataSetChanged();
    }

    /**
     * Only stores references; nothing is redrawn until setColumns or another notify.
     */
    public void bind(MTXBridgeOrderItem item, MAKSymbol symbol, String exchangeId, MarketDataRequester fractionProvider,
                     NumberFormatter priceFormatter, SelectedLanguageProperty languageProperty,
                     LocaleFormatter dateFormatter) {
        this.item = item;
        this.symbol = symbol;
        this.exchangeId = exchangeId;
        this.fractionProvider = fractionProvider;
        this.priceFormatter = priceFormatter;
        this.dateFormatter = dateFormatter;
        this.languageProperty = languageProperty;
    }
}
