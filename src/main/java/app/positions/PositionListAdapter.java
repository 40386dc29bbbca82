/*
 * Recycler adapter that shows one line per PositionRow, formatting the amount with the symbol's
 * decimal count and binding a checkbox to the row's selected flag. The presenter's rows arrive
 * through setRows, and the user's ticks are written straight into those row objects.
 * getSelectedItems reads the ticks back for the sell button. Subclasses supply the item view ids
 * through the view holder.
 */
package app.positions;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import app.auth.session.MarketDataRequester;
import app.format.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class PositionListAdapter extends RecyclerView.Adapter<PositionListAdapter.PositionViewHolder> {

    private NumberFormatter formatter;
    private MarketDataRequester decimals;
    /**
     * Starts empty, so the count is 0 before the first setRows. setRows keeps the caller's list
     * itself, so later changes to the rows show on the next notify.
     */
    private List<PositionRow> rows = new ArrayList<>();

    public PositionListAdapter(NumberFormatter formatter, MarketDataRequester decimals) {
        this.formatter = formatter;
        this.decimals = decimals;
    }

    @Override
    public void onBindViewHolder(final PositionViewHolder holder, int position) {
        final PositionRow positionRow = rows.get(position);
        final int precision = decimals.getFractionDigits(positionRow.getItem().getSymbol());
        holder.symbolText.setText(positionRow.getItem().getSymbol());
        holder.amountText.setText(formatter.formatFixed(positionRow.getItem().getAmount(), precision));
        // The cast truncates, so an available quantity of 12.7 shows as 12.
        holder.qtyText.setText(String.valueOf((int) positionRow.getItem().getQtyAvailable()));
        holder.descriptionText.setText(positionRow.getDescription());
        // The old listener is removed first so that setChecked on a recycled holder does not write
        // into the row it showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(positionRow.isSelected());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                positionRow.setSelected(isChecked);
            }
        });
    }

    public void setRows(List<PositionRow> rows) {
        this.rows = rows;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Returns a new list in display order, or an empty list when nothing is checked.
     */
    public List<PositionRow> getSelectedItems() {
        List<PositionRow> selectedRows = new ArrayList<>();
        for (PositionRow row : rows) {
            if (row.isSelected()) {
                selectedRows.add(row);
            }
        }
        return selectedRows;
    }

    public abstract static class PositionViewHolder extends RecyclerView.ViewHolder {

        private MtxTextView symbolText;
        private MtxTextView qtyText;
        private MtxTextView amountText;
        private MtxTextView descriptionText;
        private CheckBox checkBox;

        /**
         * The id getters run inside this constructor, before the subclass's own fields are
         * initialised, so they must not depend on those fields.
         */
        public PositionViewHolder(View itemView) {
            super(itemView);
            symbolText = itemView.findViewById(getSymbolId());
            qtyText = itemView.findViewById(getQtyId());
            amountText = itemView.findViewById(getAmountId());
            descriptionText = itemView.findViewById(getDescriptionId());
            checkBox = itemView.findViewById(getCheckBoxId());
        }

        protected abstract int getSymbolId();

        protected abstract int getQtyId();

        protected abstract int getDescriptionId();

        protected abstract int getAmountId();

        protected abstract int getCheckBoxId();
    }
}
