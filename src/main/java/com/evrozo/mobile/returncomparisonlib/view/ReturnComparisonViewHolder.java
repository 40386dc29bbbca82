/*
 * Holds the child views of one business row. onBind finds each view by an id that a concrete
 * subclass supplies and stores it, and getters expose the views to whatever fills the row. onBind
 * must run before the getters, which otherwise return null. A subclass picks the layout by
 * implementing every abstract id getter.
 */
package com.evrozo.mobile.returncomparisonlib.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrozo.mobile.uiframework.widgets.MtxEditText;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.d.h.business.BusinessViewHolder;

public abstract class ReturnComparisonViewHolder extends BusinessViewHolder {
    /**
     * Every view field stays null until onBind fills it.
     */
    private MtxEditText editText;
    private MtxTextView titleText;
    private MtxTextView subtitleText;
    private ImageView iconImage;
    private MtxTextView footerText;
    private MtxTextView valueText;
    private MtxTextView changeText;
    private MtxTextView dateText;
    private LinearLayout containerLayout;

    /**
     * Cast on lookup, so the chart id must point to a LineChartWebView in the layout.
     */
    private LineChartWebView chartView;

    private MtxTextView legendText, lostText, profitText, profitRatioText, lostRatioText;
    private MtxTextView secondaryText, detailText, detailValueText, footerValueText;
    private MtxTextView extraText;
    private ImageView arrowImage;

    /**
     * Overwrites every field on each call, so a rebind with another itemView replaces all
     * references. A null itemView sets them all to null, and an id that is missing from the layout
     * gives null for that field.
     */
    @Override
    public void onBind(View itemView) {
        // Each cast throws ClassCastException if the id finds a view of another type.
        this.editText = itemView != null ? (MtxEditText)itemView.findViewById(this.getEditTextId()) : null;
        this.titleText = itemView != null ? (MtxTextView)itemView.findViewById(this.getTitleTextId()) : null;
        this.subtitleText = itemView != null ? (MtxTextView)itemView.findViewById(this.getSubtitleTextId()) : null;
        this.iconImage = itemView != null ? (ImageView)itemView.findViewById(this.getIconImageId()) : null;
        this.footerText = itemView != null ? (MtxTextView)itemView.findViewById(this.getFooterTextId()) : null;
        this.valueText = itemView != null ? (MtxTextView)itemView.findViewById(this.getValueTextId()) : null;
        this.changeText = itemView != null ? (MtxTextView)itemView.findViewById(this.getChangeTextId()) : null;
        this.dateText = itemView != null ? (MtxTextView)itemView.findViewById(this.getDateTextId()) : null;
        this.containerLayout = itemView != null ? (LinearLayout)itemView.findViewById(this.getContainerLayoutId()) : null;
        this.chartView = itemView != null ? (LineChartWebView)itemView.findViewById(this.getChartViewId()) : null;
        LinearLayout unusedContainer = itemView != null ? (LinearLayout)itemView.findViewById(this.getFirstContainerId()) : null;
        this.legendText = itemView != null ? (MtxTextView)itemView.findViewById(this.getLegendTextId()) : null;
        this.profitText = itemView != null ? (MtxTextView)itemView.findViewById(this.getProfitTextId()) : null;
        unusedContainer = itemView != null ? (LinearLayout)itemView.findViewById(this.getSecondContainerId()) : null;
        this.lostText = itemView != null ? (MtxTextView)itemView.findViewById(this.getLostTextId()) : null;
        this.profitRatioText = itemView != null ? (MtxTextView)itemView.findViewById(this.getProfitRatioTextId()) : null;
        unusedContainer = itemView != null ? (LinearLayout)itemView.findViewById(this.getThirdContainerId()) : null;
        this.lostRatioText = itemView != null ? (MtxTextView)itemView.findViewById(this.getLostRatioTextId()) : null;
        this.secondaryText = itemView != null ? (MtxTextView)itemView.findViewById(this.getSecondaryTextId()) : null;
        unusedContainer = itemView != null ? (LinearLayout)itemView.findViewById(this.getFourthContainerId()) : null;
        this.detailText = itemView != null ? (MtxTextView)itemView.findViewById(this.getDetailTextId()) : null;
        this.detailValueText = itemView != null ? (MtxTextView)itemView.findViewById(this.getDetailValueTextId()) : null;
        unusedContainer = itemView != null ? (LinearLayout)itemView.findViewById(this.getFifthContainerId()) : null;
        this.footerValueText = itemView != null ? (MtxTextView)itemView.findViewById(this.getFooterValueTextId()) : null;
        this.extraText = itemView != null ? (MtxTextView)itemView.findViewById(this.getExtraTextId()) : null;
        this.arrowImage = itemView != null ? (ImageView)itemView.findViewById(this.getArrowImageId()) : null;
    }


    /**
     * Returns the edit field stored by the last onBind, or null.
     */
    public MtxEditText getEditText() {
        return this.editText;
    }

    public ImageView getIconImage() {
        return this.iconImage;
    }

    public ImageView getArrowImage() {
        return this.arrowImage;
    }

    /**
     * Each abstract getter returns a view id in the row layout; a concrete subclass has to
     * implement all of them.
     */
    public abstract int getEditTextId();

    public abstract int getTitleTextId();

    public abstract int getSubtitleTextId();

    public abstract int getContainerLayoutId();

    public abstract int getIconImageId();

    public abstract int getArrowImageId();

    /**
     * Id of the LineChartWebView that getChartView exposes after onBind.
     */
    public abstract int getChartViewId();

    public abstract int getFooterTextId();

    public abstract int getValueTextId();

    public abstract int getChangeTextId();

    public abstract int getDateTextId();


    /**
     * Returns null before onBind. The chart is driven through its color setters and loadChart,
     * which must come after those setters.
     */
    public LineChartWebView getChartView() {
        return this.chartView;
    }

    public abstract int getFirstContainerId();

    /**
     * Id of the legend text that getLegendText returns.
     */
    public abstract int getLegendTextId();

    /**
     * Null before onBind, or when the container id is not in the layout.
     */
    public LinearLayout getContainerLayout() {
        return this.containerLayout;
    }

    public abstract int getProfitTextId();

    public abstract int getSecondContainerId();

    /**
     * The lost and profit ids fill lostText and profitText, which are read through their getters.
     */
    public abstract int getLostTextId();

    /**
     * Reflects only the latest onBind, like the other view getters.
     */
    public MtxTextView getFooterText() {
        return this.footerText;
    }

    public abstract int getProfitRatioTextId();

    public abstract int getThirdContainerId();

    public abstract int getLostRatioTextId();

    public MtxTextView getLegendText() {
        return this.legendText;
    }

    /**
     * Null when getLostTextId names no view in the bound layout.
     */
    public MtxTextView getLostText() {
        return this.lostText;
    }

    public MtxTextView getLostRatioText() {
        return this.lostRatioText;
    }

    public abstract int getSecondaryTextId();

    public abstract int getFourthContainerId();

    public abstract int getDetailTextId();

    public abstract int getDetailValueTextId();

    public abstract int getFifthContainerId();

    public abstract int getFooterValueTextId();

    public abstract int getExtraTextId();

    /**
     * Returns the title view found by the last onBind, or null.
     */
    public MtxTextView getTitleText() {
        return titleText;
    }

    public MtxTextView getSubtitleText() {
        return subtitleText;
    }

    public MtxTextView getFooterValueText() {
        return footerValueText;
    }

    public MtxTextView getDetailText() {
        return detailText;
    }

    public MtxTextView getDateText() {
        return dateText;
    }

    public MtxTextView getChangeText() {
        return changeText;
    }

    /**
     * Null before onBind, like every view getter in this class.
     */
    public MtxTextView getValueText() {
        return valueText;
    }

    public MtxTextView getExtraText() {
        return extraText;
    }

    public MtxTextView getDetailValueText() {
        return detailValueText;
    }

    public MtxTextView getSecondaryText() {
        return secondaryText;
    }

    /**
     * Filled from getProfitRatioTextId during onBind; null when that id is not in the layout.
     */
    public MtxTextView getProfitRatioText() {
        return profitRatioText;
    }

    /**
     * Same rule as the other getters: it holds the reference from the most recent onBind.
     */
    public MtxTextView getProfitText() {
        return profitText;
    }
}
