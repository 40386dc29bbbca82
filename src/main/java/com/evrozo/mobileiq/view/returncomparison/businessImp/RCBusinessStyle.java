/*
 * Gives the return-comparison library this app's texts and colors. String getters read the stored
 * context each time they are called. Color getters return theme attribute ids, which the caller
 * must resolve against a theme, not color values.
 */
package com.evrozo.mobileiq.view.returncomparison.businessImp;

import android.content.Context;

import com.evrozo.mobile.returncomparisonlib.view.ReturnComparisonModel;

public final class RCBusinessStyle extends ReturnComparisonModel {
    /**
     * Kept because each string getter reads resources on demand; the text follows this context's
     * current configuration, such as its locale.
     */
    private final Context context;
    public RCBusinessStyle(Context contex) {
        super(contex);
        context = contex;
    }

    @Override
    public String getCompareToDateErrorMessage() {
        return context.getResources().getString(com.evrozo.mobileiq.R.string.comparison_compare_to_date_error);
    }

    @Override
    public String getErrorMessage() {
        return context.getResources().getString(com.evrozo.mobileiq.R.string.comparison_error);
    }

    @Override
    public String getErrorTitle() {
        return context.getResources().getString(com.evrozo.mobileiq.R.string.comparison_error_title);
    }

    @Override
    public String getOkButtonText() {
        return context.getResources().getString(com.evrozo.mobileiq.R.string.comparison_ok);
    }

    @Override
    public int getBackgroundColorAttr() {
        return com.evrozo.mobileiq.R.attr.page_bg;
    }

    @Override
    public int getGridColorAttr() {
        return com.evrozo.mobileiq.R.attr.chart_chart_grid;
    }

    @Override
    public float getDefaultAngle() {
        // Fixed default angle; no setting changes it.
        return 180.0F;
    }

    @Override
    public int getFontColorAttr() {
        return com.evrozo.mobileiq.R.attr.page_font;
    }

    @Override
    public int getAskColorAttr() {
        return com.evrozo.mobileiq.R.attr.ask;
    }

    @Override
    public int getBidColorAttr() {
        return com.evrozo.mobileiq.R.attr.bid;
    }

    @Override
    public int getPrimaryColorAttr() {
        return com.evrozo.mobileiq.R.attr.primary;
    }

    /**
     * Returns a string resource id, not the text itself.
     */
    @Override
    public int getEmptyMessageRes() {
        return com.evrozo.mobileiq.R.string.str_text_empty_message;
    }

    /**
     * Always true, so the empty message is always allowed to show.
     */
    @Override
    public boolean isEmptyMessageVisible() {
        return true;
    }
}
