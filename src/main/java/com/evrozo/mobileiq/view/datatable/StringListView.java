/*
 * Drop-down popup for plain strings, using the recyclerView id and a PopupListAdapter to render
 * its rows.
 */
package com.evrozo.mobileiq.view.datatable;

import android.view.View;

import com.evrozo.mobile.uiframework.widgets.BaseListAdapter;
import com.evrozo.mobile.uiframework.widgets.DropDownPopup;
import com.evrozo.mobileiq.R;

import java.util.List;

public class StringListView extends DropDownPopup<String> {
    public StringListView(View anchorView, List<String> items) {
        super(anchorView, items);
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recyclerView;
    }

    @Override
    protected BaseListAdapter<String> createAdapter(List<String> items) {
        return new PopupListAdapter(items);
    }
}
