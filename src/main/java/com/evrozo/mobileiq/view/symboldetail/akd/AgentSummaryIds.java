/*
 * Supplies the base agent summary view with the Android resource ids of the views it works with in
 * the layout. These cover recycler lists, the net lot, percent and cost texts for the buying and
 * selling sides, the date picker with its start and end texts, the header column texts, image ids,
 * the content frame and the loader. Each getter returns one fixed id from R, so the base view's
 * lookups follow exactly these pairs. Renaming or moving a view in the layout means changing the
 * getter that returns its id here.
 */
package com.evrozo.mobileiq.view.symboldetail.akd;

import com.evrozo.mobile.akdlibrary.view.AkdBaseView;
import com.evrozo.mobileiq.R;

public class AgentSummaryIds extends AkdBaseView {

    @Override
    public int getSellingRecyclerId() {
        return R.id.rvBuyingList;
    }

    @Override
    public int getAgentRecyclerId() {
        return R.id.rvSellingList;
    }

    @Override
    public int getBuyingRecyclerId() {
        return R.id.rvPortrait;
    }

    @Override
    public int getArrowImageId() {
        return R.id.sellingPieChart;
    }

    @Override
    public int getBuyingNetLotTextId() {
        return R.id.tvBuyingCost;
    }

    @Override
    public int getBuyingPercentTextId() {
        return R.id.tvBuyingNetLot;
    }

    @Override
    public int getBuyingCostTextId() {
        return R.id.tvBuyingPercent;
    }

    @Override
    public int getEndDateTextId() {
        return R.id.mtx_dd_picker_end_date;
    }

    @Override
    public int getStartDateTextId() {
        return R.id.mtx_dd_picker_start_date;
    }

    @Override
    public int getSellingNetLotTextId() {
        return R.id.tvSellingCost;
    }

    @Override
    public int getSellingPercentTextId() {
        return R.id.tvSellingNetLot;
    }

    @Override
    public int getSellingCostTextId() {
        return R.id.tvSellingPercent;
    }

    @Override
    public int getDatePickerId() {
        return R.id.v_double_date_picker;
    }

    @Override
    public int getExpandImageId() {
        return R.id.buyingPieChart;
    }

    @Override
    public int getCheckableLayoutId() {
        return R.id.cllBuyerButton;
    }

    /**
     * The six header getters return the column ids col_agent, col_buy_lot, col_cost, col_net_lot,
     * col_net_percentage and col_sell_lot, in that order.
     */
    @Override
    public int getHeaderCodeTextId() {
        return R.id.col_agent;
    }

    @Override
    public int getHeaderPriceTextId() {
        return R.id.col_buy_lot;
    }

    @Override
    public int getHeaderNameTextId() {
        return R.id.col_cost;
    }

    @Override
    public int getHeaderLotTextId() {
        return R.id.col_net_lot;
    }

    @Override
    public int getHeaderPercentTextId() {
        return R.id.col_net_percentage;
    }

    @Override
    public int getHeaderAmountTextId() {
        return R.id.col_sell_lot;
    }

    @Override
    public int getContentFrameId() {
        return R.id.fr_header_container;
    }

    @Override
    public int getHeaderLogoImageId() {
        return R.id.btn_next;
    }

    @Override
    public int getHeaderFlagImageId() {
        return R.id.btn_prev;
    }

    /**
     * The loader id name is the same as the one used by the capital increase view ids, so both
     * layouts must declare a view with the id loaderView.
     */
    @Override
    public int getLoaderViewId() {
        return R.id.loaderView;
    }
}
