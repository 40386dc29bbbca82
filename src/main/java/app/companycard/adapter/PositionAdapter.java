/*
 * Shows PositionItem rows as a title from a string resource and a value with a settable number of
 * decimal places, 2 by default. Subclasses give the layout and the holder. The adapter keeps its
 * own item list, inflates rows with a cached LayoutInflater and redraws every row when setItems
 * replaces the list.
 */
package app.companycard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.format.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class PositionAdapter<VH extends PositionViewHolder> extends RecyclerView.Adapter<VH> {
    private LayoutInflater layoutInflater;

    private List<PositionItem> items;
    private final NumberFormatter numberFormatHelper;
    private int decimalPlaces;


    public PositionAdapter(NumberFormatter numberFormatHelper) {
        super();
        this.numberFormatHelper = numberFormatHelper;
        this.items = new ArrayList<>();
        this.decimalPlaces = 2;
    }

    public abstract VH createViewHolder(View itemView);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        PositionItem item = this.items.get(position);
        TextView titleView = holder.getTitleView();
        if (titleView != null) {
            // The title is a string resource resolved through the view's context
            TextView contextSource = holder.getTitleView();
            Context context = contextSource != null ? contextSource.getContext() : null;
            // A null context gives null title text instead of a resource lookup.
            titleView.setText(context != null ? context.getString(item.getTitleStringId()) : null);
        }

        TextView valueView = holder.getValueView();
        if (valueView != null) {
            // A missing value view is skipped, like a missing title view.
            valueView.setText(numberFormatHelper.formatFixed(item.getValue(), decimalPlaces));
        }
    }

    public abstract int getLayoutResId();

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            // The inflater is created once from the first parent's context and reused.
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        LayoutInflater inflater = layoutInflater;
        View view = inflater.inflate(this.getLayoutResId(), parent, false);
        return createViewHolder(view);
    }

    public void setItems(List<PositionItem> items) {
        this.items.clear();
        // A null list leaves the adapter empty.
        if (items != null) {
            this.items.addAll(items);
        }
        super.notifyDataSetChanged();
    }

    public void setDecimalPlaces(int decimalPlaces) {
        // This applies to rows bound later; call setItems or redraw the rows to refresh the ones
        // already shown.
        this.decimalPlaces = decimalPlaces;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
