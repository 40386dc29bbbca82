/*
 * Holds the four optional child views of one distribution row, looked up once in the constructor
 * by ids that subclasses return, for DistributionAdapter to fill on each bind.
 */
package com.evrozo.mobile.levelanalysislibrary.view.defaults;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MTXRateView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class DistributionViewHolder extends RecyclerView.ViewHolder {

    private MTXRateView rateView;
    private MtxTextView buyView;
    private MtxTextView sellView;
    private MtxTextView priceView;

    public DistributionViewHolder(View view) {
        // The id getters run inside this constructor, before a subclass's own fields are set, so
        // they must not depend on those fields; an id missing from the layout leaves that view
        // null.
        super(view);
        priceView = (MtxTextView) view.findViewById(getPriceViewId());
        buyView = (MtxTextView) view.findViewById(getColumn1ViewId());
        sellView = (MtxTextView) view.findViewById(getColumn2ViewId());
        rateView = (MTXRateView) view.findViewById(getChartViewId());
    }

    public MTXRateView getRateView() {
        return rateView;
    }

    public MtxTextView getBuyView() {
        return buyView;
    }

    public MtxTextView getSellView() {
        return sellView;
    }

    public MtxTextView getPriceView() {
        return priceView;
    }

    public abstract int getPriceViewId();
    public abstract int getColumn1ViewId();
    public abstract int getColumn2ViewId();
    public abstract int getChartViewId();
}
