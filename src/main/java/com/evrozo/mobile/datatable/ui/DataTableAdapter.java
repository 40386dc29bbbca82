/*
 * Base adapter that holds the table's visible and hidden column lists, the current page of symbol
 * items, the host and the view mode. Subclasses create holders and supply the starting column
 * lists. attachHost must run before rows are created or bound, because it loads both column lists
 * and sets the host that holders and getResourceString use. Binding gives each holder this adapter
 * as its table config and then the item. Every list setter replaces the reference and redraws all
 * rows; setViewMode only stores the mode.
 */
package com.evrozo.mobile.datatable.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.symbol.model.SeriesConfig;
import app.symbol.model.SymbolItem;

import java.util.ArrayList;
import java.util.List;

public abstract class DataTableAdapter extends RecyclerView.Adapter<BaseDataTableViewHolder> {

    protected List<SeriesConfig> visibleColumns;
    protected List<SeriesConfig> invisibleColumns;
    protected List<SymbolItem> pageItems;
    protected DataTableHost host;
    protected DataTableView.ViewMode viewMode;

    protected abstract BaseDataTableViewHolder createHolder(ViewGroup parent, int viewType);

    protected abstract List<SeriesConfig> loadVisibleColumns();
    protected abstract List<SeriesConfig> loadInvisibleColumns();

    @Override
    public void onBindViewHolder(@NonNull BaseDataTableViewHolder holder, int position) {

        final SymbolItem item = getPageItem(position);
        holder.setTableConfig(this);
        holder.bind(item);
    }

    @NonNull
    @Override
    public BaseDataTableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        BaseDataTableViewHolder holder = createHolder(parent, viewType);
        // Every new holder gets the host as its action listener, so a holder created before
        // attachHost gets null.
        holder.setActionListener(host);
        holder.refresh();
        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull BaseDataTableViewHolder holder) {
        // Recycled holders clear their position state before they are reused for another row.
        holder.resetPosition();
    }

    public void setInvisibleColumns(List<SeriesConfig> invisibleColumns) {
        this.invisibleColumns = invisibleColumns;
        notifyDataSetChanged();
    }

    protected void setPageItems(List<SymbolItem> pageItems) {
        this.pageItems = pageItems;
        notifyDataSetChanged();
    }

    protected void setViewMode(DataTableView.ViewMode viewMode) {
        // No redraw happens here; DataTableView.setViewMode follows this call with
        // notifyDataSetChanged.
        this.viewMode = viewMode;
    }

    public void setVisibleColumns(List<SeriesConfig> visibleColumns) {
        this.visibleColumns = visibleColumns;
        notifyDataSetChanged();
    }

    protected String getResourceString(int res) {
        // Requires an attached host.
        return host.getContext().getString(res);
    }

    protected DataTableView.ViewMode getViewMode() {
        return viewMode;
    }

    void attachHost(DataTableHost host) {
        this.host = host;
        // Both lists are reloaded from the subclass on every attach, which discards any earlier
        // swaps or replacements.
        reloadColumnLists();
    }

    @Override
    public int getItemCount() {
        if (pageItems == null)
            return 0;
        // The list's size decides the row count; a null list gives zero rows.
        return pageItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type becomes the view type, and createHolder receives it as viewType.
        return pageItems.get(position).getType();
    }

    // Puts the first hidden column into the given slot and hides the column that was there.
    void swapHiddenColumn(int index) {

        // A copy is iterated so that each slot is read as it was before any replacement, while
        // writes go to the live list. getDecimals serves as the slot index. For example, with
        // hidden [A, B] and index 1, the visible column in slot 1 moves to the end of the hidden
        // list, A takes that slot with decimals 1, and hidden becomes [B, old].
        List<SeriesConfig> visibleColumns = new ArrayList<>(this.visibleColumns);
        for (int i = 0; i < visibleColumns.size(); i++) {

            SeriesConfig description = visibleColumns.get(i);

            if(description.getDecimals() == index && description.isVisible()) {
                // Each match takes one entry from the front of the hidden list, so at least one
                // hidden column must exist per matching slot.
                SeriesConfig del = invisibleColumns.remove(0);
                del.setDecimals(index);
                this.visibleColumns.set(i, del);
                invisibleColumns.add(description);
            }
        }
        this.notifyDataSetChanged();
    }

    private void reloadColumnLists() {
        visibleColumns = loadVisibleColumns();
        invisibleColumns = loadInvisibleColumns();
    }

    public SymbolItem getPageItem(int position) {
        return pageItems.get(position);
    }
}
