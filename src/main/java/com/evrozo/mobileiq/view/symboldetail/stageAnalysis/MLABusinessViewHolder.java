/*
 * Row holder for the level analysis list: it tells the base holder which view ids in the row
 * layout hold the chart, the two value columns and the price.
 */
package com.evrozo.mobileiq.view.symboldetail.stageAnalysis;

import android.view.View;

import com.evrozo.mobile.levelanalysislibrary.view.defaults.DistributionViewHolder;
import com.evrozo.mobileiq.R;

public class MLABusinessViewHolder extends DistributionViewHolder {

    public MLABusinessViewHolder(View view) {
        super(view);
    }

    @Override
    public int getChartViewId() {
        return R.id.rwChartView;
    }

    @Override
    public int getColumn1ViewId() {
        return R.id.tvColumn1;
    }

    @Override
    public int getColumn2ViewId() {
        return R.id.tvColumn2;
    }

    @Override
    public int getPriceViewId() {
        return R.id.tvPrice;
    }

}
