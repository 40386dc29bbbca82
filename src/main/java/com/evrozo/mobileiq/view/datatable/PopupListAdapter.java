package com.evrozo.mobileiq.view.datatable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrozo.mobile.uiframework.widgets.BaseListAdapter;
import com.evrozo.mobile.uiframework.widgets.ItemViewHolder;
import com.evrozo.mobileiq.R;

import java.util.List;

/**
 * Adapter for popup lists of labels. Every item must be a String, because getItemText casts it and
 * would throw ClassCastException otherwise.
 */
public class PopupListAdapter extends BaseListAdapter {
    public PopupListAdapter(List items) {
        super(items);
    }

    @Override
    protected String getItemText(Object item) {
        String label = (String) item;
        return formatLabel(label);
    }

    @Override
    protected ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_list_item, parent, false);
        return new PopupItemHolder(view);
    }

    /**
     * Hook for subclasses. Here it returns the label unchanged.
     */
    protected String formatLabel(String item) {
        return item;
    }

}
