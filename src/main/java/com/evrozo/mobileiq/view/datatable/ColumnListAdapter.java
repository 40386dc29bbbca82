/*
 * List adapter for a drop-down of series columns; each row is inflated from popup_list_item, held
 * by a PopupItemHolder, and labelled with the item's unit text.
 */
package com.evrozo.mobileiq.view.datatable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrozo.mobile.uiframework.widgets.BaseListAdapter;
import com.evrozo.mobile.uiframework.widgets.ItemViewHolder;
import com.evrozo.mobileiq.R;

import app.symbol.model.SeriesConfig;

import java.util.List;

public class ColumnListAdapter extends BaseListAdapter<SeriesConfig> {

    public ColumnListAdapter(List<SeriesConfig> items) {
        super(items);
    }

    @Override
    protected String getItemText(SeriesConfig item) {
        // The label comes from getUnit, not from the column name.
        return item.getUnit();
    }

    @Override
    protected ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_list_item, parent, false);

        return new PopupItemHolder(itemView);
    }
}
