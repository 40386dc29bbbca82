/*
 * Gives the library dividend screen the ids of its loader, its recycler and the five column texts
 * in the capital increase layout.
 */
package com.evrozo.mobileiq.view.symboldetail.capitalincrease.businessImp;

import com.evrozo.mobileiq.R;
import com.belmenex.mtxcapitalincreaselibrary.view.DividendViewHolder;

public final class CapitalIncreaseViewIds extends DividendViewHolder {
    @Override
    public int getLoaderViewId() {
        return R.id.loaderView;
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.rvCapitalIncrease;
    }

    @Override
    public int getBonusIssueTextId() {
        return R.id.tvBonusIssue;
    }

    @Override
    public int getDateTextId() {
        return R.id.tvDate;
    }

    @Override
    public int getDividendTextId() {
        return R.id.tvDividend;
    }

    @Override
    public int getRateTextId() {
        return R.id.tvDivisonRate;
    }

    @Override
    public int getRightsIssueTextId() {
        return R.id.tvRightsIssue;
    }
}
