/*
 * Callbacks that table rows and the adapter use to reach the owning view: symbol lookups, drag and
 * row-move events, number formatting and parsing, scrolling, detail and dialog requests, and
 * collapsing other rows. DataTableView implements it.
 */
package com.evrozo.mobile.datatable.ui;

import android.content.Context;

import com.belmenex.dumrul.rest.models.MAKSymbol;

public interface DataTableHost {

    boolean isSymbolWatched(String symbolCode);

    MAKSymbol getSymbol(String symbolCode);

    boolean isDragEnabled();

    Context getContext();

    void onDragStarted(int position);

    void onRowMoved(int position);

    String formatValue(double value, int decimals);

    double parseValue(String value, int decimals);

    void autoScrollNear(int screenY);

    void openSymbolDetail(int position);

    void saveColumnSelection(String columnName, int position);

    void collapseOtherRows(int selectedIndex);
}
