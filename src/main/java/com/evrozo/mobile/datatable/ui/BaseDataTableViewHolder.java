/*
 * Abstract row holder for the data table: subclasses implement bind, refresh and resetPosition,
 * while the adapter and host are set through setters after construction. getViewMode reads from
 * the adapter, so setTableConfig must run before it is called.
 */
package com.evrozo.mobile.datatable.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.symbol.model.SymbolItem;

public abstract class BaseDataTableViewHolder extends RecyclerView.ViewHolder {

    /**
     * Host that receives row actions; it stays null until setActionListener runs.
     */
    protected DataTableHost actionListener;
    protected DataTableAdapter tableConfig;
    protected View itemView;

    public BaseDataTableViewHolder(View view) {
        super(view);
        itemView = view;
    }

    public abstract void bind(SymbolItem data);

    public abstract void refresh();

    public abstract void resetPosition();

    protected DataTableView.ViewMode getViewMode() {
        return tableConfig.getViewMode();
    }

    public void setTableConfig(DataTableAdapter adapter) {
        this.tableConfig = adapter;
    }

    public void setActionListener(DataTableHost actionListener) {
        this.actionListener = actionListener;
    }
}
