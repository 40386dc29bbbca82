/*
 * Renders one row per price level for a RecyclerView. setData copies the rows, records the price
 * decimals and the total used for percentages, and finds the largest row volume. onBindViewHolder
 * then fills each holder's price, rate bar and two value columns from those fields. setModeIndex
 * picks which LotDisplayMode the first column shows, and the second column shows the next mode in
 * declaration order. Subclasses supply the row layout and wrap each inflated row in their own
 * holder type.
 */
package com.evrozo.mobile.levelanalysislibrary.view.defaults;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MTXRateView;
import com.belmenex.dumrul.rest.models.PriceDistribution;

import app.format.NumberFormatter;
import app.model.lot.LotDisplayMode;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public abstract class DistributionAdapter<VH extends DistributionViewHolder> extends RecyclerView.Adapter<VH> {

    private final NumberFormatter numberFormatter;
    /**
     * Ordinal in LotDisplayMode for the first value column. The second column uses this value plus
     * one, so it must stay below values().length - 1 or binding throws
     * ArrayIndexOutOfBoundsException.
     */
    private int modeIndex;
    private List<PriceDistribution> distributions;
    private int priceDecimals;
    /**
     * Largest bid plus ask plus undirected total over all rows, used as the common scale for every
     * rate bar.
     */
    private double maxVolume;
    private LayoutInflater layoutInflater;
    private double totalQuantity;

    public DistributionAdapter(final NumberFormatter numberFormatHelper) {
        this.numberFormatter = numberFormatHelper;
        this.distributions = new ArrayList();
        priceDecimals = 2;
    }

    @Override
    public VH onCreateViewHolder(final ViewGroup parent, int i) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (this.layoutInflater == null) {
            this.layoutInflater = LayoutInflater.from(parent.getContext());
        }
        View inflate = layoutInflater.inflate(getLayoutId(), parent, false);
        return createHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final VH holder, int i) {
        final PriceDistribution priceDistribution = this.distributions.get(i);
        TextView priceView = holder.getPriceView();
        // Each view is null when the row layout lacks its id, so every column is filled only if it
        // is present.
        if (priceView != null) {
            priceView.setText(this.numberFormatter.formatCompact(priceDistribution.getPrice(), this.priceDecimals, 2));
        }
        MTXRateView rateView = holder.getRateView();
        if (rateView != null) {
            // All bars share maxVolume as their scale, so a row's bar is sized relative to the
            // largest row.
            rateView.setValues(this.maxVolume, priceDistribution.getBidQuantity(), priceDistribution.getAskQuantity());
            if (rateView != null) {
                rateView.updateWeights();
            }
        }
        TextView buyView = holder.getBuyView();
        if (buyView != null) {
            buyView.setText(formatValue(priceDistribution, this.modeIndex));
        }
        TextView sellView = holder.getSellView();
        if (sellView != null) {
            sellView.setText(formatValue(priceDistribution, this.modeIndex + 1));
        }
    }

    @Override
    public int getItemCount() {
        return this.distributions.size();
    }

    public void setData(List<PriceDistribution> distributions, int priceDecimals, double totalQuantity) {
        this.priceDecimals = priceDecimals;
        this.totalQuantity = totalQuantity;
        // The rows are copied into the adapter's own list, so later changes to the caller's list
        // do not reach the adapter until setData runs again.
        this.distributions.clear();
        this.distributions.addAll(distributions);

        // For example, rows with bid/ask/undirected 100/50/10 and 30/20/0 give maxVolume 160; an
        // empty list leaves it at 0.
        maxVolume = 0;
        for (PriceDistribution priceDistribution : this.distributions) {
            maxVolume = Math.max(priceDistribution.getBidQuantity() + priceDistribution.getAskQuantity() + priceDistribution.getUndirectedQuantity(), maxVolume);
        }
        notifyDataSetChanged();
    }

    public final void setModeIndex(int i) {
        this.modeIndex = i;
        notifyDataSetChanged();
    }

    // The index selects the display mode by its position in LotDisplayMode.
    private String formatValue(PriceDistribution distribution, int index) {
        switch (LotDisplayMode.values()[index]) {
            case BUY_LOT:
                return this.numberFormatter.formatCompact(distribution.getBidQuantity(), 0, 2);
            case SELL_LOT:
                return this.numberFormatter.formatCompact(distribution.getAskQuantity(), 0, 2);
            case DIFF:
                // The cast makes the subtraction run in double, so a larger ask gives a negative
                // value, e.g. 30 - 50 = -20.
                return this.numberFormatter.formatCompact((double) distribution.getBidQuantity() - distribution.getAskQuantity(), 0, 2);
            case PERCENT:
                // Divides this row's bid plus ask by totalQuantity from setData, e.g. 150 of 600
                // gives 25 with two decimals; a zero total yields infinity or NaN from the double
                // division rather than an exception.
                return this.numberFormatter.formatCompact((distribution.getBidQuantity() + distribution.getAskQuantity()) / totalQuantity * 100.0d, 2, 2);
            case DAILY_LOT:
                return this.numberFormatter.formatCompact((double) (distribution.getBidQuantity() + distribution.getAskQuantity()) + distribution.getUndirectedQuantity(), 0, 2);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public abstract VH createHolder(View itemView);

    public abstract int getLayoutId();
}
