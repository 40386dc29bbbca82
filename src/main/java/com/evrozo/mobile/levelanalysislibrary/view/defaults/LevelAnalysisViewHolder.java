/*
 * Looks up every widget of the level analysis screen when bound and keeps the references for later
 * use through getters. Each widget is found by an id that a subclass returns, so one holder serves
 * any layout that provides those ids. Before onBind runs, or after it runs with a null view, every
 * getter returns null.
 */
package com.evrozo.mobile.levelanalysislibrary.view.defaults;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxImageView;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.d.h.business.BusinessViewHolder;

public abstract class LevelAnalysisViewHolder extends BusinessViewHolder {
    /**
     * Every field is replaced on each onBind, so references from an earlier layout do not survive
     * a rebind.
     */
    private LinearLayout detailsLayout;
    private MtxImageView buySortButton;
    private MtxImageView sellSortButton;
    private MtxImageView moreButton;
    private MtxImageView reloadButton;
    private MtxTextView firstColumnView;
    private MtxTextView secondColumnView;
    private MtxTextView buyTotalView;
    private MtxTextView buyAortView;
    private MtxTextView sellTotalView;
    private MtxTextView sellAortView;
    private MtxTextView undirectTotalView;
    private MtxTextView undirectAortView;
    private MtxTextView totalLotView;
    private MtxTextView totalAortView;
    private MtxTextView diffView;
    private RecyclerView recyclerView;
    private MtxLoaderView loaderView;

    @Override
    public void onBind(View view) {
        // A null view clears every field, and an id absent from the layout leaves its field null.
        // A widget of another type makes the cast throw ClassCastException.
        detailsLayout = view == null ? null : (LinearLayout) view.findViewById(getDetailViewId());
        // The buy sort, sell sort, more and reload buttons come from the prev, next, close-up and
        // refresh ids, in that order.
        buySortButton = view == null ? null : (MtxImageView) view.findViewById(getPrevViewId());
        sellSortButton = view == null ? null : (MtxImageView) view.findViewById(getNextViewId());
        moreButton = view == null ? null : (MtxImageView) view.findViewById(getCloseUpViewId());
        reloadButton = view == null ? null : (MtxImageView) view.findViewById(getRefreshViewId());
        // The first and second column headers come from the header 1 and header 2 ids.
        firstColumnView = view == null ? null : (MtxTextView) view.findViewById(getHeader1ViewId());
        secondColumnView = view == null ? null : (MtxTextView) view.findViewById(getHeader2ViewId());
        buyTotalView = view == null ? null : (MtxTextView) view.findViewById(getBuyTotalViewId());
        buyAortView = view == null ? null : (MtxTextView) view.findViewById(getBuyAortViewId());
        sellTotalView = view == null ? null : (MtxTextView) view.findViewById(getSellTotalViewId());
        sellAortView = view == null ? null : (MtxTextView) view.findViewById(getSellAortViewId());
        undirectTotalView = view == null ? null : (MtxTextView) view.findViewById(getUndirectTotalViewId());
        undirectAortView = view == null ? null : (MtxTextView) view.findViewById(getUndirectAortViewId());
        totalLotView = view == null ? null : (MtxTextView) view.findViewById(getTotalLotViewId());
        totalAortView = view == null ? null : (MtxTextView) view.findViewById(getTotalAortViewId());
        // diffView is found through getDifferenceViewId.
        diffView = view == null ? null : (MtxTextView) view.findViewById(getDifferenceViewId());
        recyclerView = view == null ? null : (RecyclerView) view.findViewById(getListViewId());
        loaderView = view == null ? null : (MtxLoaderView) view.findViewById(getLoaderViewId());
    }

    /**
     * Each id getter must name a widget of the type cast to in onBind. That is LinearLayout for
     * the details area, MtxImageView for the four buttons, RecyclerView for the list,
     * MtxLoaderView for the loader, and MtxTextView for the rest.
     */
    public abstract int getDetailViewId();

    public abstract int getPrevViewId();

    public abstract int getNextViewId();

    public abstract int getCloseUpViewId();

    public abstract int getRefreshViewId();

    public abstract int getHeader1ViewId();

    public abstract int getHeader2ViewId();

    public abstract int getBuyTotalViewId();

    public abstract int getBuyAortViewId();

    public abstract int getSellTotalViewId();

    public abstract int getSellAortViewId();

    public abstract int getUndirectTotalViewId();

    public abstract int getUndirectAortViewId();

    public abstract int getTotalLotViewId();

    public abstract int getTotalAortViewId();

    public abstract int getDifferenceViewId();

    public abstract int getListViewId();

    public abstract int getLoaderViewId();

    /**
     * Getters return what the last onBind found and may return null, so each use needs a null
     * check.
     */
    public LinearLayout getDetailsLayout() {
        return detailsLayout;
    }

    public MtxImageView getBuySortButton() {
        return buySortButton;
    }

    public MtxImageView getSellSortButton() {
        return sellSortButton;
    }

    public MtxImageView getMoreButton() {
        return moreButton;
    }

    public MtxImageView getReloadButton() {
        return reloadButton;
    }

    public MtxTextView getFirstColumnView() {
        return firstColumnView;
    }

    public MtxTextView getSecondColumnView() {
        return secondColumnView;
    }

    public MtxTextView getBuyTotalView() {
        return buyTotalView;
    }

    public MtxTextView getBuyAortView() {
        return buyAortView;
    }

    public MtxTextView getSellTotalView() {
        return sellTotalView;
    }

    public MtxTextView getSellAortView() {
        return sellAortView;
    }

    public MtxTextView getUndirectTotalView() {
        return undirectTotalView;
    }

    public MtxTextView getUndirectAortView() {
        return undirectAortView;
    }

    public MtxTextView getTotalLotView() {
        return totalLotView;
    }

    public MtxTextView getTotalAortView() {
        return totalAortView;
    }

    public MtxTextView getDiffView() {
        return diffView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public MtxLoaderView getLoaderView() {
        return loaderView;
    }
}
