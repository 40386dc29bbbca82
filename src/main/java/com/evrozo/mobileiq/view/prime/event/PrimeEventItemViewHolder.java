/*
 * View holder for one prime event row. It tells its base class which view ids hold the category,
 * description and time, and those ids must exist in the row layout the list adapter inflates.
 */
package com.evrozo.mobileiq.view.prime.event;

import android.view.View;

import androidx.annotation.NonNull;

import com.evrozo.mobileiq.R;
import com.evrozo.prime.view.primeevent.PrimeEventViewHolder;

public final class PrimeEventItemViewHolder extends PrimeEventViewHolder {

    public PrimeEventItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public int getCategoryViewId() {
        return R.id.tvPrimeEventCategory;
    }

    @Override
    public int getDescriptionViewId() {
        return R.id.tvPrimeEventContent;
    }

    @Override
    public int getTimeViewId() {
        return R.id.tvPrimeEventTime;
    }
}
