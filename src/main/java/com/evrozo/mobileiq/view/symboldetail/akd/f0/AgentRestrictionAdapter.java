/*
 * Adapts the library list adapter to restriction rows. Data rows are inflated from the shared
 * akd_row_item layout, while the header row uses its own restriction layout. After the base
 * binding fills a row, its first column is made to show its full text as a tooltip when tapped.
 */
package com.evrozo.mobileiq.view.symboldetail.akd.f0;

import android.view.View;

import androidx.appcompat.widget.TooltipCompat;

import app.format.NumberFormatter;

import com.evrozo.mobile.akdlibrary.view.holder.AkdListAdapter;
import com.evrozo.mobileiq.R;

public class AgentRestrictionAdapter extends AkdListAdapter<AgentRestrictionHolder> {

    public AgentRestrictionAdapter(NumberFormatter numberFormatter) {
        super(numberFormatter);
    }

    @Override
    public AgentRestrictionHolder createDataRowViewHolder(View view) {
        return new AgentRestrictionHolder(view);
    }

    @Override
    public void onBindViewHolder(AgentRestrictionHolder holder, int position) {
        // The base binding runs first so that the tooltip below is built from the text that was
        // just bound, not from a recycled row's old text.
        super.bindRow(holder, position);

        if (holder.getFirstText() != null) {
            // Tam metni tıklamada ipucu olarak göster
            TooltipCompat.setTooltipText(holder.getFirstText(), holder.getFirstText().getText());
            // A plain tap is turned into a long click, and a long click is what makes
            // TooltipCompat show the tooltip set above.
            holder.getFirstText().setOnClickListener(View::performLongClick);
        }
    }

    @Override
    public int getRowLayoutId() {
        return R.layout.akd_row_item;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.akd_restriction_row_item;
    }
}
