/*
 * Shows the columns of one position as title/value cells. Each bound cell gets the title and value
 * text from ColumnTextFormatter for the held item, and the value is colored by its sign. The item,
 * formatter, language and colors are fixed at construction. setColumns swaps the column list and
 * redraws. Every cell click is passed to the one callback, which is read when the tap happens, so
 * setCallback must run before the first tap.
 */
package app.positions.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;

import app.auth.session.MarketDataRequester;
import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.ViewResIds;
import app.portfolio.ui.ColumnTextFormatter;
import app.format.NumberFormatter;
import app.support.ThemeAttributeHelper;

import java.util.ArrayList;
import java.util.List;

public class ColumnCellAdapter extends RecyclerView.Adapter<ColumnCellAdapter.CellHolder> {
    private MTXBridgePositionItem item;
    private MarketDataRequester symbolRepo;
    private NumberFormatter formatter;
    private SelectedLanguageProperty language;
    private int positiveColor;
    private int negativeColor;
    private int neutralColor;
    /**
     * Starts empty, so getItemCount returns zero until setColumns supplies a list. setColumns
     * stores the list it is given.
     */
    private List<Company.Column> columns = new ArrayList<>();
    private ClickCallback callback;

    /**
     * Takes no arguments, so the receiver is not told which cell was tapped.
     */
    public interface ClickCallback {
        void run();
    }

    /**
     * Looks up the title and value views once per inflated cell, so binding does not search the
     * view tree again.
     */
    public static class CellHolder extends RecyclerView.ViewHolder {
        MtxTextView titleView;
        MtxTextView valueView;

        public CellHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewResIds.cellTitle);
            valueView = itemView.findViewById(ViewResIds.cellValue);
        }
    }

    public ColumnCellAdapter(MTXBridgePositionItem item,
            MarketDataRequester symbolRepo,
            NumberFormatter formatter,
            SelectedLanguageProperty language,
            int positiveColor, int negativeColor, int neutralColor) {
        this.item = item;
        this.symbolRepo = symbolRepo;
        this.formatter = formatter;
        this.language = language;
        this.positiveColor = positiveColor;
        this.negativeColor = negativeColor;
        this.neutralColor = neutralColor;
    }

    /**
     * If any of the three color attributes is zero, the method returns without touching the view,
     * and its current text color stays. Otherwise a colorful column is colored by the number the
     * formatter parses: "-3" gets the negative color, and a value parsing to 0 gets the neutral
     * color. A non-colorful column always gets the neutral color.
     */
    private void applyCellColor(MtxTextView view, String cell, Company.Column column) {
        if (positiveColor == 0 || negativeColor == 0 || neutralColor == 0) {
            return;
        }
        if (column.isColorful()) {
            double numericValue = formatter.parseDouble(cell, 4, 0);
            if (numericValue > 0) {
                view.setTextColor(ThemeAttributeHelper.getThemeColor(view.getContext(), positiveColor));
            } else if (numericValue < 0) {
                view.setTextColor(ThemeAttributeHelper.getThemeColor(view.getContext(), negativeColor));
            } else {
                view.setTextColor(ThemeAttributeHelper.getThemeColor(view.getContext(), neutralColor));
            }
        } else {
            view.setTextColor(ThemeAttributeHelper.getThemeColor(view.getContext(), neutralColor));
        }
    }

    private void onCellClick(View view) {
        callback.run();
    }

    @Override
    public void onBindViewHolder(ColumnCellAdapter.CellHolder holder, int position) {
        // The position indexes straight into the column list, so bound positions run from 0 to
        // columns.size()-1.
        final Company.Column column = columns.get(position);
        holder.titleView.setText(ColumnTextFormatter.formatTitle(column, language));
        holder.valueView.setText(ColumnTextFormatter.formatCellValue(column, item, symbolRepo, formatter));
        // The value is formatted a second time for coloring, from the same inputs as the text set
        // just above.
        applyCellColor(holder.valueView, ColumnTextFormatter.formatCellValue(column, item, symbolRepo, formatter), column);
        // The listener is replaced on every bind. A recycled cell therefore reports through this
        // adapter's callback.
        holder.itemView.setOnClickListener(view -> {
            onCellClick(view);
        });
    }

    @Override
    public ColumnCellAdapter.CellHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Inflates with attachToRoot false because RecyclerView attaches the view itself.
        return new ColumnCellAdapter.CellHolder(inflater.inflate(LayoutIds.cellLayout, viewGroup, false));
    }

    public void setCallback(ClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Replaces the whole list and redraws every cell. No diffing is done.
     */
    public void setColumns(List<Company.Column> columns) {
        this.columns = columns;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }
}
