/*
 * Category row holder that tells the shared base holder which view ids in this screen's row
 * layouts carry the title and the value text.
 */
package com.evrozo.mobileiq.view.balanceanalysis.balanceview;

import android.view.View;

import com.evrozo.mobileiq.R;

import app.balance.adapter.BalanceCategoryViewHolder;

public class BalanceViewCategoryViewHolder extends BalanceCategoryViewHolder {
    @Override
    protected int getTitleViewId() {
        return R.id.tv_balanceview_key;
    }

    @Override
    protected int getValueViewId() {
        return R.id.tv_balanceview_value;
    }

    public BalanceViewCategoryViewHolder(View view) {
        super(view);
    }
}
