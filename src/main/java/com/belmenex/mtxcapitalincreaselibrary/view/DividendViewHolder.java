package com.belmenex.mtxcapitalincreaselibrary.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.d.h.business.BusinessViewHolder;

public abstract class DividendViewHolder extends BusinessViewHolder {
    private MtxTextView dateText;
    private MtxTextView valueText;
    private MtxTextView titleText;
    private MtxTextView statusText;
    private MtxTextView subtitleText;
    private RecyclerView recyclerView;
    private MtxLoaderView loaderView;

    public abstract int getTitleTextId();
    public abstract int getDateTextId();
    public abstract int getValueTextId();
    public abstract int getStatusTextId();
    public abstract int getLoaderViewId();
    public abstract int getSubtitleTextId();
    public abstract int getRecyclerViewId();

    @Override
    public void onBind(View view) {
        this.titleText = (MtxTextView) (view != null ? view.findViewById(getTitleTextId()) : null);
        this.subtitleText = (MtxTextView) (view != null ? view.findViewById(getSubtitleTextId()) : null);
        this.valueText = (MtxTextView) (view != null ? view.findViewById(getValueTextId()) : null);
        this.dateText = (MtxTextView) (view != null ? view.findViewById(getDateTextId()) : null);
        this.statusText = (MtxTextView) (view != null ? view.findViewById(getStatusTextId()) : null);
        this.loaderView = (MtxLoaderView) (view != null ? view.findViewById(getLoaderViewId()) : null);
        this.recyclerView = (RecyclerView) (view != null ? view.findViewById(getRecyclerViewId()) : null);
    }

    public MtxLoaderView getLoaderView() {
        return this.loaderView;
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public MtxTextView getValueText() {
        return this.valueText;
    }

    public MtxTextView getDateText() {
        return this.dateText;
    }

    public MtxTextView getTitleText() {
        return this.titleText;
    }

    public MtxTextView getStatusText() {
        return this.statusText;
    }

    public MtxTextView getSubtitleText() {
        return this.subtitleText;
    }
}
