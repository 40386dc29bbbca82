/*
 * Summary adapter for the balance list: every row type uses the one item layout and a holder bound
 * to that layout's key and value texts, and the list presenter creates it with the shared number
 * formatter.
 */
package com.evrozo.mobileiq.view.balanceanalysis.balanceview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobileiq.R;

import app.balance.ui.BalanceSummaryAdapter;
import app.format.NumberFormatter;

public class BalanceViewItemAdapter extends BalanceSummaryAdapter {
    @Override
    public int getLayoutResId(int i) {
        return R.layout.balance_view_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new BalanceViewItemViewHolder(view);
    }

    BalanceViewItemAdapter(Context context, NumberFormatter numberFormatter) {
        super(context, numberFormatter);
    }
}
