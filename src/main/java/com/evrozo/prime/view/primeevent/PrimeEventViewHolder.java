/*
 * Row holder for one event, keeping its time, category and description text views, which the
 * constructor finds once by ids that subclasses supply.
 */
package com.evrozo.prime.view.primeevent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class PrimeEventViewHolder extends RecyclerView.ViewHolder {

    private MtxTextView timeView;
    private MtxTextView categoryView;
    private MtxTextView descriptionView;

    public final MtxTextView getCategoryView() {
        return categoryView;
    }

    public final MtxTextView getDescriptionView() {
        return descriptionView;
    }

    /**
     * Returns the time view; the adapter writes the formatted event time into it.
     */
    public final MtxTextView getItemCount() {
        return timeView;
    }

    public abstract int getCategoryViewId();

    public abstract int getDescriptionViewId();

    public abstract int getTimeViewId();

    /**
     * The id methods run here inside the base constructor, before subclass fields are set, so they
     * must return constants.
     */
    public PrimeEventViewHolder(View itemView) {
        super(itemView);
        timeView = itemView.findViewById(getTimeViewId());
        categoryView = itemView.findViewById(getCategoryViewId());
        descriptionView = itemView.findViewById(getDescriptionViewId());

    }
}
