/*
 * Drop-down popup anchored to a view that lists SeriesConfig items; it supplies the recyclerView
 * id and a ColumnListAdapter to DropDownPopup.
 */
package com.evrozo.mobileiq.view.datatable;

import android.view.View;

import com.evrozo.mobile.uiframework.widgets.BaseListAdapter;
import com.evrozo.mobile.uiframework.widgets.DropDownPopup;
import com.evrozo.mobileiq.R;

import app.symbol.model.SeriesConfig;

import java.util.List;

public class ColumnListView extends DropDownPopup<SeriesConfig> {
    public ColumnListView(View anchorView, List<SeriesConfig> items) {
        super(anchorView, items);
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recyclerView;
    }

    @Override
    protected BaseListAdapter<SeriesConfig> createAdapter(List<SeriesConfig> items) {
        // Every row of this popup is rendered by ColumnListAdapter.
        return new ColumnListAdapter(items);
    }
}
