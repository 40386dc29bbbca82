/*
 * Supplies MoneyIncomesBaseView with the resource IDs it needs, one getter per role, and each
 * getter returns a fixed constant. Roles and resource names are paired only here, so a role is
 * found through its getter rather than through an ID with a matching name. If an ID changes in a
 * layout, the matching getter here must change with it.
 */
package com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp;

import com.evrozo.mobileiq.R;
import com.evrozo.prime.view.moneyincomes.MoneyIncomesBaseView;

final public class MoneyIncomesViewIds extends MoneyIncomesBaseView {


    @Override
    public int getEmptyViewId() {
        return R.id.v_select_company_detail_container;
    }

    @Override
    public int getPlaceholderId() {
        // The placeholder and header roles point at the filter and refresh buttons.
        return R.id.btn_menu_filter;
    }

    @Override
    public int getHeaderId() {
        return R.id.btn_menu_refresh;
    }

    @Override
    public int getFooterId() {
        // This is the only getter that returns a menu resource rather than a view ID.
        return R.menu.money_incomes_menu;
    }

    @Override
    public int getSubtitleTextId() {
        return R.id.tv_money_incomes_header;
    }

    @Override
    public int getLandBottomTextId() {
        return R.id.tv_company_net_diff_percent_value;
    }

    @Override
    public int getLandBottomRecyclerId() {
        // The landscape bottom list uses the buy recycler, and the portrait bottom list uses the
        // sell recycler.
        return R.id.rv_select_company_buy;
    }

    @Override
    public int getBottomRecyclerId() {
        return R.id.rv_select_company_sell;
    }

    @Override
    public int getDateTextId() {
        return R.id.tv_buy_net_volume_header;
    }

    @Override
    public int getPriceTextId() {
        return R.id.tv_sell_net_volume_header;
    }

    @Override
    public int getSellTextId() {
        return R.id.tv_company_buy_net_volume_header;
    }

    @Override
    public int getPercentOtherTextId() {
        return R.id.tv_select_company_money_incomes;
    }

    @Override
    public int getBidVolumeTextId() {
        return R.id.tv_company_sell_header;
    }

    @Override
    public int getAskVolumeTextId() {
        return R.id.tv_company_sell_net_volume_header;
    }

    @Override
    public int getLandTopTextId() {
        return R.id.tv_company_net_diff_title;
    }

    @Override
    public int getContainerId() {
        return R.id.fr_header_container;
    }

    @Override
    public int getHeaderImageId() {
        // The header row runs from iv_prev through tv_header0 to tv_header7 and ends at iv_next;
        // the header text and subtitle take tv_header0 and tv_header1.
        return R.id.iv_prev;
    }

    @Override
    public int getHeaderTextId() {
        return R.id.tv_header0;
    }

    @Override
    public int getHeaderSubtitleId() {
        return R.id.tv_header1;
    }

    @Override
    public int getHeaderIconId() {
        return R.id.iv_next;
    }

    @Override
    public int getHeaderValue1Id() {
        // Header values are offset by one: value N returns tv_header(N+1), so getHeaderValue4Id
        // gives tv_header5.
        return R.id.tv_header2;
    }

    @Override
    public int getHeaderValue2Id() {
        return R.id.tv_header3;
    }

    @Override
    public int getHeaderValue3Id() {
        return R.id.tv_header4;
    }

    @Override
    public int getHeaderValue4Id() {
        return R.id.tv_header5;
    }

    @Override
    public int getHeaderValue5Id() {
        return R.id.tv_header6;
    }

    @Override
    public int getHeaderValue6Id() {
        return R.id.tv_header7;
    }

    @Override
    public int getTotalTextId() {
        return R.id.tv_company_buy_header;
    }

    @Override
    public int getTotalSellTextId() {
        return R.id.tv_company_buy_percent_header;
    }

    /**
     * The bid, ask and diff percent roles take the buy block's title, percent value and
     * other-percent value, and the Other roles below take the same three views from the sell
     * block.
     */
    @Override
    public int getBidPercentTextId() {
        return R.id.tv_company_buy_title;
    }

    @Override
    public int getAskPercentTextId() {
        return R.id.tv_company_buy_percent_value;
    }

    @Override
    public int getPercentDiffTextId() {
        return R.id.tv_company_buy_other_percent_value;
    }

    @Override
    public int getBidOtherTextId() {
        return R.id.tv_company_sell_title;
    }

    @Override
    public int getAskOtherTextId() {
        return R.id.tv_company_sell_percent_value;
    }

    @Override
    public int getDiffOtherTextId() {
        return R.id.tv_company_sell_other_percent_value;
    }

    @Override
    public int getAskRecyclerId() {
        // Ask data goes to rv_bottom, and bid data goes to rv_top further down.
        return R.id.rv_bottom;
    }

    @Override
    public int getNetValueTextId() {
        return R.id.tv_company_sell_net_lot_header;
    }

    @Override
    public int getNetTextId() {
        return R.id.tv_company_sell_net_percent_header;
    }

    @Override
    public int getSellVolumeTextId() {
        return R.id.tv_company_buy_net_lot_header;
    }

    @Override
    public int getLandRecyclerId() {
        // The landscape list has its own recycler, separate from rv_bottom.
        return R.id.rv_bottom_land;
    }

    @Override
    public int getLeftIconId() {
        // The left and right icons are the buy and sell pie charts.
        return R.id.iv_buy_pie_chart;
    }

    @Override
    public int getVolumeTextId() {
        return R.id.tv_sell_net_volume_percent_header;
    }

    @Override
    public int getTitleTextId() {
        return R.id.tv_symbol_header;
    }

    @Override
    public int getTimeTextId() {
        return R.id.tv_buy_net_volume_percent_header;
    }

    @Override
    public int getRightIconId() {
        return R.id.iv_sell_pie_chart;
    }

    @Override
    public int getBidRecyclerId() {
        return R.id.rv_top;
    }

    @Override
    public int getLandDiffTextId() {
        return R.id.tv_company_net_diff_other_percent_value;
    }

    @Override
    public int getScrollViewId() {
        return R.id.nsv_main;
    }

    @Override
    public int getContentViewId() {
        // The content view role maps to a button, and its label is the footer text role below.
        return R.id.btn_select_option_company_count;
    }

    @Override
    public int getFooterTextId() {
        return R.id.tv_select_option_company_count;
    }

    @Override
    public int getPercentTextId() {
        return R.id.tv_select_company;
    }

    @Override
    public int getLoaderViewId() {
        return R.id.loader_view;
    }
}
