/*
 * Binds a list of items into RecyclerView rows, leaving subclasses to supply each row's text and
 * to build the holder. onBindViewHolder sets the text from getItemText, wires a click that passes
 * the holder's current position and the item to an optional listener, and hides the divider on the
 * last row. The list is kept by reference, and getItemCount reads its size each time.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(int index, T item);
    }

    private List<T> items;
    private OnItemClickListener<T> listener;


    public BaseListAdapter(List<T> items) {
        this.items = items;
    }

    private void onItemClicked(final ItemViewHolder holder, final T item, View view) {
        if (listener != null) {
            // The position is read when the click happens, not when the row was bound, so it
            // reflects later moves. RecyclerView returns NO_POSITION for a row that is being
            // removed.
            listener.onItemClick(holder.getAdapterPosition(), item);
        }
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final T item = items.get(position);
        holder.getTextView().setText(getItemText(item));
        holder.itemView.setOnClickListener(view -> onItemClicked(holder, item, view));
        // The divider is optional. Both branches set visibility because holders are reused, and a
        // holder that was last before could otherwise keep a hidden divider.
        if (holder.getDivider() != null) {
            if (position == getItemCount() - 1) {
                holder.getDivider().setVisibility(View.GONE);
            } else {
                holder.getDivider().setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup container, int i) {
        return createItemViewHolder(container, i);
    }

    protected abstract String getItemText(T item);

    protected abstract ItemViewHolder createItemViewHolder(ViewGroup container, int i);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {return items.size();}
}
