/*
 * Holds the screen-level views of the symbol selection screen. Subclasses supply the resource ids,
 * and onBind looks each one up once in the bound view. The getters return whatever onBind found,
 * so they are null before onBind runs, when the view is null, or when an id is absent from the
 * layout.
 */
package com.evrozo.mobile.symbolselectionlibrary.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxSearchEditText;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.d.h.business.BusinessViewHolder;

public abstract class SymbolSelectionLayout extends BusinessViewHolder {

  private MtxTextView titleView;
  private View emptyView;
  private MtxSearchEditText searchEditText;
  private RecyclerView listView;
  private MtxLoaderView loaderView;
  private RecyclerView sortListView;

  @Override
  public void onBind(View view) {
    // A null view sets all six fields to null instead of throwing.
    loaderView = view != null ? view.findViewById(getLoaderId()) : null;
    emptyView = view != null ? view.findViewById(getEmptyId()) : null;
    searchEditText = view != null ? view.findViewById(getSearchId()) : null;
    titleView = view != null ? view.findViewById(getTitleId()) : null;
    listView = view != null ? view.findViewById(getListId()) : null;
    sortListView = view != null ? view.findViewById(getSortListId()) : null;
  }

  /**
   * Each id must name a view whose type matches its field; findViewById casts its result on
   * assignment, so a mismatch throws ClassCastException in onBind.
   */
  public abstract int getTitleId();

  public abstract int getSearchId();

  public abstract int getEmptyId();

  public abstract int getListId();

  public abstract int getSortListId();

  public abstract int getLoaderId();

  public MtxTextView getTitleView() {
    return titleView;
  }

  public View getEmptyView() {
    return emptyView;
  }

  public MtxSearchEditText getSearchEditText() {
    return searchEditText;
  }

  public RecyclerView getListView() {
    return listView;
  }

  public MtxLoaderView getLoaderView() {
    return loaderView;
  }

  public RecyclerView getSortListView() {
    return sortListView;
  }
}
