/*
 * Holds one list row and looks up its text view, divider and container once, in the constructor,
 * by ids that subclasses supply. The id methods are called from this constructor before subclass
 * fields are set, so they should return constants. A view that findViewById does not find is
 * stored as null. BaseListAdapter checks the divider for null.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    private TextView textView;
    private View divider;
    private ViewGroup container;

    public ItemViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(textViewId());
        divider = itemView.findViewById(dividerId());
        container = itemView.findViewById(containerId());
    }

    protected abstract int textViewId();

    protected abstract int containerId();

    protected abstract int dividerId();

    public View getDivider() {
        return divider;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public TextView getTextView() {
        return textView;
    }
}
