/*
 * Base for adapters over a list of strings that accept a callback. It passes null to the
 * BaseAdapter constructor, where the symbol adapter passes a Context. Callback declares no
 * methods, so subclasses decide what a callback does.
 */
package com.evrozo.mobile.symbolselectionlibrary.view;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.BaseAdapter;

public abstract class SearchItemAdapter<VH extends RecyclerView.ViewHolder> extends BaseAdapter<String, VH> {
    protected SearchItemAdapter() {
        super(null);
    }

    public abstract void setCallback(Callback callback);

    public interface Callback {}
}
