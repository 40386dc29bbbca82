package com.belmenex.mtxcapitalincreaselibrary.view;

import android.content.Context;

import h.d.d.d.h.business.BusinessResources;

/**
 * Texts of the capital increase screen. The app supplies the abstract getters; getTitleLabel,
 * getSubtitleLabel, getValueLabel, getDateLabel and getStatusLabel are the texts of the view
 * holder's date, rate, rights issue, bonus issue and dividend headers.
 */
public abstract class LabelResources extends BusinessResources {

    public LabelResources(Context context) {
        super(context);
    }

    public abstract String getNotFoundCapitalIncreaseText();

    public abstract String getNotFoundServerText();

    public abstract String getOkText();

    public abstract String getWarningTitle();

    public abstract int getBonusIssueLabelId();

    public abstract int getDateLabelId();

    public abstract int getDividendLabelId();

    public abstract int getDivisionRateLabelId();

    public abstract int getRightsIssueLabelId();

    public abstract int getTableHeaderFont();

    public String getNoDataMessage() {
        return getNotFoundCapitalIncreaseText();
    }

    public String getErrorMessage() {
        return getNotFoundServerText();
    }

    public String getCancelButtonText() {
        return getOkText();
    }

    public String getErrorTitle() {
        return getWarningTitle();
    }

    public int getTitleLabel() {
        return getDateLabelId();
    }

    public int getSubtitleLabel() {
        return getDivisionRateLabelId();
    }

    public int getValueLabel() {
        return getRightsIssueLabelId();
    }

    public int getDateLabel() {
        return getBonusIssueLabelId();
    }

    public int getStatusLabel() {
        return getDividendLabelId();
    }

    public int getTextColor() {
        return getTableHeaderFont();
    }
}
