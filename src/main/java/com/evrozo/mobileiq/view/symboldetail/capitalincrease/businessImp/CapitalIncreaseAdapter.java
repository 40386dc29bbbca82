/*
 * Builds each dividend row from capital_increase_view_item and wraps it in a
 * CapitalIncreaseHolder. The date pattern, formatter and percent flag go to the library adapter
 * unchanged.
 */
package com.evrozo.mobileiq.view.symboldetail.capitalincrease.businessImp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.format.NumberFormatter;

import com.evrozo.mobileiq.R;
import com.belmenex.mtxcapitalincreaselibrary.view.DividendAdapter;

public final class CapitalIncreaseAdapter extends DividendAdapter {
    public CapitalIncreaseAdapter(String dateFormatUi, NumberFormatter formatter, boolean showAsPercent) {
        super(dateFormatUi, formatter, showAsPercent);
    }

    @Override
    public DividendItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the returned row
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.capital_increase_view_item, parent, false);

        return new CapitalIncreaseHolder(view);
    }
}
