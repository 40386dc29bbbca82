/*
 * Maps each text, image, chart and container slot of the return-comparison view holder to a view
 * id in this app's layout. Getter names do not match id names: getProfitTextId returns tvSymbol1
 * and getValueTextId returns tvWeekly, for example. The mapping, not the names, decides which
 * widget shows each value, so changing an id here moves that value to a different widget.
 */
package com.evrozo.mobileiq.view.returncomparison.businessImp;

import com.evrozo.mobile.returncomparisonlib.view.ReturnComparisonViewHolder;

public final class RCBusinessViewIds extends ReturnComparisonViewHolder {

    /**
     * Detail and footer-value texts use the fourth and fifth diff fields; the first three go to
     * the legend and lost texts further down.
     */
    @Override
    public int getDetailTextId() {
        return com.evrozo.mobileiq.R.id.tvDiff4;
    }

    @Override
    public int getFooterValueTextId() {
        return com.evrozo.mobileiq.R.id.tvDiff5;
    }

    /**
     * The subtitle shows in the end-date field and the title in the start-date field.
     */
    @Override
    public int getSubtitleTextId() {
        return com.evrozo.mobileiq.R.id.tvEndDate;
    }

    @Override
    public int getChangeTextId() {
        return com.evrozo.mobileiq.R.id.tvMonthly;
    }

    /**
     * tvSymbol1 to tvSymbol5 go in turn to profit, profit ratio, secondary, detail value and extra
     * texts.
     */
    @Override
    public int getProfitTextId() {
        return com.evrozo.mobileiq.R.id.tvSymbol1;
    }

    @Override
    public int getProfitRatioTextId() {
        return com.evrozo.mobileiq.R.id.tvSymbol2;
    }

    @Override
    public int getSecondaryTextId() {
        return com.evrozo.mobileiq.R.id.tvSymbol3;
    }

    @Override
    public int getDetailValueTextId() {
        return com.evrozo.mobileiq.R.id.tvSymbol4;
    }

    @Override
    public int getExtraTextId() {
        return com.evrozo.mobileiq.R.id.tvSymbol5;
    }

    /**
     * Value, date and change texts use the weekly, three-month and monthly fields; the footer text
     * uses the daily field.
     */
    @Override
    public int getValueTextId() {
        return com.evrozo.mobileiq.R.id.tvWeekly;
    }

    @Override
    public int getDateTextId() {
        return com.evrozo.mobileiq.R.id.tv3Monthly;
    }

    /**
     * The only input field in the mapping.
     */
    @Override
    public int getEditTextId() {
        return com.evrozo.mobileiq.R.id.etAmount;
    }

    /**
     * The icon image is the refresh view and the arrow image is the symbol-search view.
     */
    @Override
    public int getIconImageId() {
        return com.evrozo.mobileiq.R.id.ivRefresh;
    }

    @Override
    public int getArrowImageId() {
        return com.evrozo.mobileiq.R.id.ivSymbolSearch;
    }

    @Override
    public int getChartViewId() {
        return com.evrozo.mobileiq.R.id.line_chart;
    }

    @Override
    public int getContainerLayoutId() {
        return com.evrozo.mobileiq.R.id.llContent;
    }

    /**
     * The first to fifth containers map in order to llSymbol1 through llSymbol5, matching
     * tvSymbol1 to tvSymbol5 above.
     */
    @Override
    public int getFirstContainerId() {
        return com.evrozo.mobileiq.R.id.llSymbol1;
    }

    @Override
    public int getSecondContainerId() {
        return com.evrozo.mobileiq.R.id.llSymbol2;
    }

    @Override
    public int getThirdContainerId() {
        return com.evrozo.mobileiq.R.id.llSymbol3;
    }

    @Override
    public int getFourthContainerId() {
        return com.evrozo.mobileiq.R.id.llSymbol4;
    }

    @Override
    public int getFifthContainerId() {
        return com.evrozo.mobileiq.R.id.llSymbol5;
    }

    @Override
    public int getTitleTextId() {
        return com.evrozo.mobileiq.R.id.tvStartDate;
    }

    @Override
    public int getFooterTextId() {
        return com.evrozo.mobileiq.R.id.tvDaily;
    }

    /**
     * The legend, lost and lost-ratio texts take tvDiff1 to tvDiff3, completing the five diff
     * fields.
     */
    @Override
    public int getLegendTextId() {
        return com.evrozo.mobileiq.R.id.tvDiff1;
    }

    @Override
    public int getLostTextId() {
        return com.evrozo.mobileiq.R.id.tvDiff2;
    }

    @Override
    public int getLostRatioTextId() {
        return com.evrozo.mobileiq.R.id.tvDiff3;
    }
}
