/*
 * Summary row holder that points the shared base holder at the key text as primary and the value
 * text as secondary in the item layout.
 */
package com.evrozo.mobileiq.view.balanceanalysis.balanceview;

import android.view.View;

import com.evrozo.mobileiq.R;

import app.balance.ui.BalanceItemViewHolder;

public class BalanceViewItemViewHolder extends BalanceItemViewHolder {
    @Override
    protected int getPrimaryTextId() {
        return R.id.balanceViewItem_textView_key;
    }

    @Override
    protected int getSecondaryTextId() {
        return R.id.balanceViewItem_textView_value;
    }

    public BalanceViewItemViewHolder(View view) {
        super(view);
    }
}
