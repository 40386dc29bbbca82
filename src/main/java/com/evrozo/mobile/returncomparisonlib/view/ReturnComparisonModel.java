package com.evrozo.mobile.returncomparisonlib.view;

import android.content.Context;

import h.d.d.d.h.business.BusinessResources;

/**
 * Texts and theme attributes of the return comparison screen. The app supplies the abstract
 * getters; the getters the fragment and presenter read are derived from them.
 */
public abstract class ReturnComparisonModel extends BusinessResources {

    public ReturnComparisonModel(Context context) {
        super(context);
    }

    public abstract String getCompareToDateErrorMessage();

    public abstract String getErrorMessage();

    public abstract String getErrorTitle();

    public abstract String getOkButtonText();

    public abstract int getBackgroundColorAttr();

    public abstract int getGridColorAttr();

    public abstract float getDefaultAngle();

    public abstract int getFontColorAttr();

    public abstract int getAskColorAttr();

    public abstract int getBidColorAttr();

    public abstract int getPrimaryColorAttr();

    public abstract int getEmptyMessageRes();

    public abstract boolean isEmptyMessageVisible();

    public String getNoDataMessage() {
        return getString(getEmptyMessageRes());
    }

    public String getButtonText() {
        return getOkButtonText();
    }

    public String getCancelButtonText() {
        return getOkButtonText();
    }

    public String getAmountErrorMessage() {
        return getErrorMessage();
    }

    /** Theme attribute of the highlighted preset and date texts. */
    public int getSelectedColor() {
        return getPrimaryColorAttr();
    }

    public int getDefaultColor() {
        return getFontColorAttr();
    }

    public int getChartBgColor() {
        return getBackgroundColorAttr();
    }

    public int getDashedLineColor() {
        return getGridColorAttr();
    }

    public int getProfitColor() {
        return getBidColorAttr();
    }

    public int getLostColor() {
        return getAskColorAttr();
    }

    /** The chart keeps its own height unless a subclass sets one. */
    public boolean getHeightActive() {
        return false;
    }

    public float getExternalChartHeight() {
        return 0f;
    }
}
