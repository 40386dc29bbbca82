/*
 * Maps each role the base level analysis view expects, such as totals, navigation buttons, loader
 * and list, to an id in this app's layout. The ids must exist in the layout the fragment inflates,
 * or the base class cannot find those views.
 */
package com.evrozo.mobileiq.view.symboldetail.stageAnalysis;

import com.evrozo.mobile.levelanalysislibrary.view.defaults.LevelAnalysisViewHolder;
import com.evrozo.mobileiq.R;

public class MLABusinessViewIds extends LevelAnalysisViewHolder {

    /**
     * Each getter returns a fixed resource id, so calls are cheap and repeatable; the base class
     * decides when to look them up.
     */
    @Override
    public int getSellAortViewId() {
        return R.id.tvSellAort;
    }

    @Override
    public int getSellTotalViewId() {
        return R.id.tvSellTotal;
    }

    @Override
    public int getTotalAortViewId() {
        return R.id.tvTotalAort;
    }

    @Override
    public int getTotalLotViewId() {
        return R.id.tvTotalLot;
    }

    @Override
    public int getUndirectAortViewId() {
        return R.id.tvUndirectAort;
    }

    @Override
    public int getUndirectTotalViewId() {
        return R.id.tvUndirectTotal;
    }

    @Override
    public int getCloseUpViewId() {
        return R.id.ivCloseUp;
    }

    @Override
    public int getNextViewId() {
        return R.id.ivNext;
    }

    @Override
    public int getPrevViewId() {
        return R.id.ivPrev;
    }

    @Override
    public int getRefreshViewId() {
        return R.id.ivRefresh;
    }

    @Override
    public int getDetailViewId() {
        return R.id.llDetail;
    }

    @Override
    public int getLoaderViewId() {
        return R.id.loaderView;
    }

    @Override
    public int getListViewId() {
        return R.id.rvMLA;
    }

    @Override
    public int getBuyAortViewId() {
        return R.id.tvBuyAort;
    }

    @Override
    public int getBuyTotalViewId() {
        return R.id.tvBuyTotal;
    }

    @Override
    public int getDifferenceViewId() {
        return R.id.tvDifference;
    }

    @Override
    public int getHeader1ViewId() {
        return R.id.tvHeader1;
    }

    @Override
    public int getHeader2ViewId() {
        return R.id.tvHeader2;
    }

}
