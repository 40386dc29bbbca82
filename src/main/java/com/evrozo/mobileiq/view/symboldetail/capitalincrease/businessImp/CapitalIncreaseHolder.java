/*
 * Points the library dividend row holder at the five text views of a capital increase row: bonus
 * issue, date, dividend, division rate and rights issue.
 */
package com.evrozo.mobileiq.view.symboldetail.capitalincrease.businessImp;

import android.view.View;

import com.evrozo.mobileiq.R;
import com.belmenex.mtxcapitalincreaselibrary.view.DividendAdapter;

public final class CapitalIncreaseHolder extends DividendAdapter.DividendItemViewHolder {

    public CapitalIncreaseHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int bonusIssueViewId() {
        return R.id.tvBonusIssue;
    }

    @Override
    public int dateViewId() {
        return R.id.tvDate;
    }

    @Override
    public int dividendViewId() {
        return R.id.tvDividend;
    }

    @Override
    public int rateViewId() {
        return R.id.tvDivisionRate;
    }

    @Override
    public int rightsIssueViewId() {
        return R.id.tvRightsIssue;
    }
}
