/*
 * Maps the symbol detail tabs that have fixed numeric values to their names and display titles.
 * Each constant stores its DetailTab name and an integer value; the values follow this enum's own
 * order and differ from DetailTab ordinals, for example BOOKLET is 2 here. fromValue turns a
 * stored integer back into a constant, and getTitle looks up the localized string for a constant's
 * value.
 */
package com.evrozo.mobileiq.view.symboldetail.tabs;

import android.content.Context;

import com.evrozo.mobileiq.R;

public enum SymbolDetailTabType {
    /**
     * Values 0 to 9 must match the branches in fromValue and getTitle; adding a constant means
     * extending both methods.
     */
    GENERAL(DetailTab.GENERAL.name(), 0),
    DEPTH(DetailTab.DEPTH.name(), 1),
    BOOKLET(DetailTab.BOOKLET.name(), 2),
    BROKERAGE_HOUSE_DISTRIBUTION(DetailTab.BROKERAGE_HOUSE_DISTRIBUTION.name(), 3),
    LEVEL_ANALYSIS(DetailTab.LEVEL_ANALYSIS.name(), 4),
    CHART(DetailTab.CHART.name(), 5),
    DETAIL(DetailTab.DETAIL.name(), 6),
    RELATED_NEWS(DetailTab.RELATED_NEWS.name(), 7),
    FORMATION_ANALYSIS(DetailTab.FORMATION_ANALYSIS.name(), 8),
    TWITTER(DetailTab.TWITTER.name(), 9);

    private String fieldName;
    private Integer value;

    SymbolDetailTabType(String name, Integer value) {
        this.fieldName = name;
        this.value = value;
    }


    /**
     * Checks values in order and maps any value outside 0 to 9, such as 10, to DEPTH. A null value
     * throws NullPointerException at the first equals call. Example: fromValue(2) returns BOOKLET.
     */
    public static SymbolDetailTabType fromValue(Integer value) {

        if (value.equals(0)) {
            return GENERAL;
        } else if (value.equals(1)) {
            return DEPTH;
        } else if (value.equals(2)) {
            return BOOKLET;
        } else if (value.equals(3)) {
            return BROKERAGE_HOUSE_DISTRIBUTION;
        } else if (value.equals(4)) {
            return LEVEL_ANALYSIS;
        } else if (value.equals(5)) {
            return CHART;
        } else if (value.equals(6)) {
            return DETAIL;
        } else if (value.equals(7)) {
            return RELATED_NEWS;
        } else if (value.equals(8)) {
            return FORMATION_ANALYSIS;
        } else if (value.equals(9)) {
            return TWITTER;
        }

        return DEPTH;
    }

    /**
     * Picks the string resource from this constant's value, so BOOKLET (2) gives booklet_view. The
     * last branch falls back to the depth title, although every current constant has a value from
     * 0 to 9.
     */
    public String getTitle(Context mContext) {
        String title;
        if (value.equals(0)) {
            title = mContext.getResources().getString(R.string.symbol_detail_general);
        } else if (value.equals(1)) {
            title = mContext.getResources().getString(R.string.symbol_detail_depth);
        } else if (value.equals(2)) {
            title = mContext.getResources().getString(R.string.booklet_view);
        } else if (value.equals(3)) {
            title = mContext.getResources().getString(R.string.symbol_detail_akd);
        } else if (value.equals(4)) {
            title = mContext.getResources().getString(R.string.symbol_detail_stage_analysis);
        } else if (value.equals(5)) {
            title = mContext.getResources().getString(R.string.symbol_detail_graphic);
        } else if (value.equals(6)) {
            title = mContext.getResources().getString(R.string.symbol_detail_detail);
        } else if (value.equals(7)) {
            title = mContext.getResources().getString(R.string.symbol_detail_related_news);
        } else if (value.equals(8)) {
            title = mContext.getResources().getString(R.string.formation_analysis);
        } else if (value.equals(9)) {
            title = mContext.getResources().getString(R.string.symbol_detail_twitter);
        } else {
            title = mContext.getResources().getString(R.string.symbol_detail_depth);
        }
        return title;
    }

    public Integer getValue() {
        return this.value;
    }
}
