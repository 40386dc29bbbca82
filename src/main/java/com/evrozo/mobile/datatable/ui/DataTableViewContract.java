/*
 * Contract a data table view fulfils: it shows rows, messages and dialogs, and exposes its adapter
 * and column weights. It also builds the header view, which setupColumns then fills from the given
 * column lists and change listener.
 */
package com.evrozo.mobile.datatable.ui;

import android.view.View;
import android.view.ViewGroup;

import com.evrozo.mobile.framework.ui.ViewContract;

import app.symbol.model.SymbolItem;
import app.symbol.model.SeriesConfig;

import java.util.List;

public interface DataTableViewContract extends ViewContract {

    void showRows(List<SymbolItem> itemList);
    void showMessage(String message);
    void showDialog(String title, String message, int action);
    DataTableAdapter getTableConfig();

    View createHeaderView(ViewGroup parent);

    void setupColumns(View headerView, int spanCount, List<SeriesConfig> mtxAltLayoutColumns, List<SeriesConfig> visibleColumns, ColumnChangeListener changeListener);

    int[] getColumnWeights();
}
