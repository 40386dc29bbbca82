/*
 * Holds the loader, content, list and error views of the events screen, which the fragment's show
 * and hide methods and its list binding read. Subclasses give the four layout ids, and onBind
 * looks each one up in the bound view and stores it.
 */
package com.evrozo.prime.view.primeevent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.d.h.business.BusinessViewHolder;

public abstract class PrimeEventStateView extends BusinessViewHolder {


    private MtxLoaderView loaderView;
    private View contentView;
    private RecyclerView recyclerView;
    private MtxTextView errorView;

    public final View getContentView() {
        return contentView;
    }

    public final MtxLoaderView getLoaderView() {
        return loaderView;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final MtxTextView getErrorView() {
        return errorView;
    }

    public abstract int getContentViewId();

    public abstract int getLoaderViewId();

    public abstract int getRecyclerViewId();

    public abstract int getErrorViewId();


    @Override
    public void onBind(View androidView) {
        // A null root view clears all four fields to null, and so does a missing id, so every
        // getter can return null. The loader and list results are cast, so their ids must point at
        // those widget types.
        loaderView = androidView != null ? (MtxLoaderView)androidView.findViewById(getLoaderViewId()) : null;
        contentView = androidView != null ? androidView.findViewById(getContentViewId()) : null;
        errorView = androidView != null ? androidView.findViewById(getErrorViewId()) : null;
        recyclerView = androidView != null ? (RecyclerView)androidView.findViewById(getRecyclerViewId()) : null;
    }
}
