/*
 * Looks up a dividend row's widgets when a view is bound and keeps them for later reads through
 * the getters. Subclasses supply every resource id through the abstract getters, so the same
 * binding code serves any layout that holds these ids. Every getter returns null until onBind has
 * run.
 */
package com.belmenex.mtxcapitalincreaselibrary.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.d.h.business.BusinessViewHolder;

public abstract class DividendViewHolder extends BusinessViewHolder {
    private MtxTextView bonusIssueText;
    private MtxTextView rightsIssueText;
    private MtxTextView dateText;
    private MtxTextView dividendText;
    private MtxTextView rateText;
    private RecyclerView recyclerView;
    private MtxLoaderView loaderView;

    /**
     * Each id must belong to a view of the type its field expects; a view of another type makes
     * the cast in onBind throw ClassCastException.
     */
    public abstract int getDateTextId();
    public abstract int getBonusIssueTextId();
    public abstract int getRightsIssueTextId();
    public abstract int getDividendTextId();
    public abstract int getLoaderViewId();
    public abstract int getRateTextId();
    public abstract int getRecyclerViewId();

    @Override
    public void onBind(View view) {
        // A null view sets every field to null instead of keeping earlier widgets. findViewById
        // returns null for an id missing from the layout, so a getter can also return null after a
        // bind with a real view.
        this.dateText = (MtxTextView) (view != null ? view.findViewById(getDateTextId()) : null);
        this.rateText = (MtxTextView) (view != null ? view.findViewById(getRateTextId()) : null);
        this.rightsIssueText = (MtxTextView) (view != null ? view.findViewById(getRightsIssueTextId()) : null);
        this.bonusIssueText = (MtxTextView) (view != null ? view.findViewById(getBonusIssueTextId()) : null);
        this.dividendText = (MtxTextView) (view != null ? view.findViewById(getDividendTextId()) : null);
        this.loaderView = (MtxLoaderView) (view != null ? view.findViewById(getLoaderViewId()) : null);
        this.recyclerView = (RecyclerView) (view != null ? view.findViewById(getRecyclerViewId()) : null);
    }

    public MtxLoaderView getLoaderView() {
        return this.loaderView;
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public MtxTextView getRightsIssueText() {
        return this.rightsIssueText;
    }

    public MtxTextView getBonusIssueText() {
        return this.bonusIssueText;
    }

    public MtxTextView getDateText() {
        return this.dateText;
    }

    public MtxTextView getDividendText() {
        return this.dividendText;
    }

    public MtxTextView getRateText() {
        return this.rateText;
    }
}
