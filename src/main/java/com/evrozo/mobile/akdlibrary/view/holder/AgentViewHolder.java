/*
 * Finds four row views once, when the holder is built, using ids that each subclass returns, and
 * exposes them through getters; a view missing from the layout stays null, which is why the
 * adapters null-check every getter.
 */
package com.evrozo.mobile.akdlibrary.view.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class AgentViewHolder extends RecyclerView.ViewHolder {
    private MtxTextView agentView;
    private MtxTextView quantityView;
    private MtxTextView percentView;
    private ImageView colorView;

    public AgentViewHolder(@NonNull View itemView) {
        super(itemView);

        // These abstract id getters run from the base constructor, before subclass fields are
        // initialized, so they must return values that do not depend on subclass instance state.
        agentView = itemView.findViewById(getAgentViewId());
        quantityView = itemView.findViewById(getQuantityViewId());
        percentView = itemView.findViewById(getPercentViewId());
        colorView = itemView.findViewById(getColorViewId());
    }

    public ImageView getColorView() {
        return colorView;
    }

    public abstract int getColorViewId();

    public abstract int getAgentViewId();

    public abstract int getQuantityViewId();

    public abstract int getPercentViewId();

    public MtxTextView getAgentView() {
        return agentView;
    }

    public MtxTextView getQuantityView() {
        return quantityView;
    }

    public MtxTextView getPercentView() {
        return percentView;
    }
}
