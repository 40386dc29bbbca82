/*
 * Supplies the shared balance view holder with this screen's resource ids: the content area, the
 * balance, cash and income tabs, the period, type and year filter containers, the title,
 * description, type and empty-message texts, and the recycler view. Only ids are returned here;
 * finding and binding the views is left to the base class, which the list presenter receives
 * through bindHolder.
 */
package com.evrozo.mobileiq.view.balanceanalysis.balanceview;

import com.evrozo.mobileiq.R;

import app.balance.ui.BalanceFragmentViewHolder;

public class BalanceViewIds extends BalanceFragmentViewHolder {
    @Override
    protected int getDataLayoutId() {
        return R.id.balanceview_content;
    }

    @Override
    protected int getDescriptionTextId() {
        return R.id.balanceView_textView_year;
    }

    @Override
    public int getBalanceTabId() {
        return R.id.balanceView_textView_balance;
    }

    @Override
    public int getCashTabId() {
        return R.id.balanceView_textView_cash;
    }

    @Override
    protected int getEmptyTextId() {
        return R.id.balanceView_textView_empty_message;
    }

    @Override
    public int getIncomeTabId() {
        return R.id.balanceView_textView_income;
    }

    @Override
    protected int getPeriodFilterId() {
        return R.id.balanceView_linearLayout_period;
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.balanceView_recyclerView;
    }

    @Override
    protected int getTitleTextId() {
        return R.id.balanceView_textView_period;
    }

    @Override
    protected int getTypeFilterId() {
        return R.id.balanceView_linearLayout_type;
    }

    @Override
    protected int getTypeTextId() {
        return R.id.balanceView_textView_type;
    }

    @Override
    protected int getYearFilterId() {
        return R.id.balanceView_linearLayout_year;
    }

    /**
     * Package-private; the factory in this package creates the instances.
     */
    BalanceViewIds() {
    }
}
