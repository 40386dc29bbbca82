/*
 * Maps the app's abstract string resource ids for the position row titles to the getter names the
 * card reads. Each derived getter returns its abstract counterpart unchanged, so an override of an
 * abstract getter changes what the card shows.
 */
package com.evrozo.companycard.view;

import android.content.Context;

import androidx.annotation.StringRes;

import h.d.d.d.h.business.BusinessResources;

/**
 * Titles of the company card's position rows. The app supplies the abstract getters; the getters
 * the card reads per row are derived from them.
 */
public abstract class PositionColumnProvider extends BusinessResources {

    /**
     * The context goes straight to the BusinessResources constructor.
     */
    public PositionColumnProvider(Context context) {
        super(context);
    }

    public abstract @StringRes int getCurrentAssetPositionTitleRes();

    public abstract @StringRes int getCurrentLiabilityPositionTitleRes();

    public abstract @StringRes int getCurrentNetPositionTitleRes();

    public abstract @StringRes int getDerivativeNetPositionTitleRes();

    public abstract @StringRes int getMasterAccountNetPositionTitleRes();

    public abstract @StringRes int getNonCashLoanTitleRes();

    public abstract String getErrorAlertTitle();

    public int getCurPosAssetTitle() {
        return getCurrentAssetPositionTitleRes();
    }

    public int getCurPosLiabilityTitle() {
        return getCurrentLiabilityPositionTitleRes();
    }

    public int getCurPosNetTitle() {
        return getCurrentNetPositionTitleRes();
    }

    public int getMasterAccountPosNetTitle() {
        return getMasterAccountNetPositionTitleRes();
    }

    public int getDerPosNetTitle() {
        return getDerivativeNetPositionTitleRes();
    }

    /**
     * Returns the non-cash loan title id; the getter name is used as it stands.
     */
    public int getNoncacheLoanTitle() {
        return getNonCashLoanTitleRes();
    }
}
