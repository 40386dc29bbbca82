/*
 * Category adapter for the balance list that supplies this screen's row layouts and view holder to
 * the shared base adapter.
 */
package com.evrozo.mobileiq.view.balanceanalysis.balanceview;

import android.content.Context;
import android.view.View;

import com.evrozo.mobileiq.R;

import app.balance.adapter.BalanceCategoryAdapter;
import app.format.NumberFormatter;

public class BalanceViewAdapter extends BalanceCategoryAdapter<BalanceViewCategoryViewHolder> {
    @Override
    public BalanceViewCategoryViewHolder createViewHolder(View view) {
        return new BalanceViewCategoryViewHolder(view);
    }

    BalanceViewAdapter(Context context, NumberFormatter numberFormatter) {
        super(context, numberFormatter);
    }

    @Override
    public int getLayoutResId(int i) {
        // Maps row type to layout: 0 is a main category, 1 a category item, 2 a sub item; any
        // other type, for example 5, returns 0.
        if (i == 0) {
            return R.layout.balance_view_main_category;
        }
        if (i == 1) {
            return R.layout.balance_view_category_item;
        }
        return i != 2 ? 0 : R.layout.balance_category_sub_item;
    }
}
