/*
 * Adapter that fills each event row with its time, category and description, while subclasses
 * choose the concrete holder type. Every value comes from the PrimeEvent at the bound position.
 */
package com.evrozo.prime.view.primeevent;

import android.content.Context;
import android.widget.TextView;

import app.format.LocaleFormatter;
import com.evrozo.mobile.framework.ui.BaseAdapter;
import com.belmenex.dumrul.rest.models.primeDashboard.PrimeEvent;

public abstract class PrimeEventAdapter<VH extends PrimeEventViewHolder> extends BaseAdapter<PrimeEvent, VH> {
    public PrimeEventAdapter(Context context,  LocaleFormatter dateFormatHelper) {
        super(context);
        this.dateFormatHelper = dateFormatHelper;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        PrimeEvent item = getItem(position);

        // The holder's getItemCount returns its time view. Each view is skipped when the layout
        // lacks it, so a row may show only some of the three fields.
        TextView itemCount = holder.getItemCount();
        if (itemCount != null) {
            itemCount.setText(dateFormatHelper.formatMillis(item.getEventTime(), "dd/MM/yyyy HH:mm"));
        }
        TextView categoryView = holder.getCategoryView();
        if (categoryView != null) {
            categoryView.setText(item.getCategory());
        }
        TextView descriptionView = holder.getDescriptionView();
        if (descriptionView != null) {
            descriptionView.setText(item.getDescription());
        }
    }

    /**
     * Supplied at construction and used only to format event times.
     */
    private final LocaleFormatter dateFormatHelper;
}
