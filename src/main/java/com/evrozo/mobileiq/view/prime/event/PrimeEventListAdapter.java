/*
 * Prime event list adapter that wraps each row view in a PrimeEventItemViewHolder. It passes the
 * context and the date formatter to its base class.
 */
package com.evrozo.mobileiq.view.prime.event;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.evrozo.mobileiq.R;
import com.evrozo.prime.view.primeevent.PrimeEventAdapter;

import app.format.LocaleFormatter;

public final class PrimeEventListAdapter extends PrimeEventAdapter<PrimeEventItemViewHolder> {

    public PrimeEventListAdapter(@NonNull Context context, @NonNull LocaleFormatter dateFormatHelper) {
        super(context, dateFormatHelper);
    }

    @NonNull
    @Override
    public PrimeEventItemViewHolder createViewHolder(@NonNull View view) {
        return new PrimeEventItemViewHolder(view);
    }

    @Override
    public int getLayoutResId(int viewType) {
        // viewType is ignored, so every row uses the same layout.
        return R.layout.prime_event_item;
    }
}
