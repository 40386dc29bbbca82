/*
 * Shows ContentSlot rows with four text cells (symbol, portfolio percent, score and rank), all
 * formatted through the NumberFormatter passed to the constructor. A tap passes the tapped slot to
 * the SymbolUpdateListener, if one is set. refresh rebinds every row without any change to the
 * list.
 */
package app.ui.adapters.rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cms.ui.LayoutIds;
import app.cms.ui.ViewIds;
import app.model.content.ContentSlot;
import app.format.NumberFormatter;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.cmsuilibrary.ui.view.SymbolUpdateListener;

import java.util.List;

public class PriceRowAdapter extends RecyclerView.Adapter<PriceRowAdapter.PriceRowHolder> {

    private NumberFormatter formatter;
    private List<ContentSlot> items;
    private SymbolUpdateListener listener;

    public PriceRowAdapter(NumberFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public void onBindViewHolder(PriceRowHolder holder, int position) {
        // getContent supplies the symbol and the percent, while the score and rank come from the
        // slot itself.
        holder.titleView.setText(items.get(position).getContent().getPortfolioSymbol());
        // The percent is formatted with 2 decimals after a "% " prefix and the score with 2, while
        // the rank uses 0, so only the rank is shown as a whole number.
        holder.changeView.setText("% "+formatter.formatFixed(items.get(position).getContent().getPoftfolioPercent(), 2));
        holder.priceView.setText(formatter.formatFixed(items.get(position).getScore(), 2));
        holder.valueView.setText(formatter.formatFixed(items.get(position).getRank(), 0));
    }

    @Override
    public PriceRowHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(LayoutIds.priceRow, viewGroup, false);

        return new PriceRowHolder(view);
    }

    /** Binds the rows again, e.g. after the capital changed. */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void setListener(SymbolUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to index it.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    class PriceRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MtxTextView titleView;
        private MtxTextView priceView;
        private MtxTextView changeView;
        private MtxTextView valueView;

        PriceRowHolder(View view) {
            super(view);

            titleView = (MtxTextView) view.findViewById(ViewIds.rowTitle);
            priceView = (MtxTextView) view.findViewById(ViewIds.rowPrice);
            changeView = (MtxTextView) view.findViewById(ViewIds.rowChange);
            valueView = (MtxTextView) view.findViewById(ViewIds.rowValue);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // -1 is RecyclerView.NO_POSITION, which is returned while the row is detached or about
            // to be removed; the check skips the listener in that case.
            if (listener != null && getAdapterPosition()!=-1) {
                listener.onPortfolioItemUpdated(items.get(getAdapterPosition()));
            }
        }
    }
}
