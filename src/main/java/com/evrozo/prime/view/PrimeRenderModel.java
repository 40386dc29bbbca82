/*
 * Declares, as abstract getters, every text, color int and label int the dashboard reads, and a
 * subclass from the host app returns the values. The constructor only passes the context to
 * BusinessResources. The getters fall into three groups: strings for section titles, info texts
 * and messages; ints for bid, ask, page font and pivot colors; and ints for the pivot, support and
 * resistance labels.
 */
package com.evrozo.prime.view;

import android.content.Context;

import h.d.d.d.h.business.BusinessResources;

/**
 * Texts, colors and label ids of the Prime dashboard, supplied by the host app.
 */
public abstract class PrimeRenderModel extends BusinessResources {

    /**
     * Subclasses must pass a Context, which BusinessResources receives.
     */
    public PrimeRenderModel(Context context) {
        super(context);
    }

    public abstract String getSwapInfo();

    public abstract String getSwap();

    public abstract String getPleaseChooseSymbol();

    public abstract String getTrentMeterInfo();

    public abstract String getTrentMeter();

    public abstract int getBidColor();

    public abstract int getPageFontActiveColor();

    public abstract int getPageFontColor();

    public abstract int getPageFontPassiveColor();

    /**
     * The pivot colors come in a gray and in green and red families, each with several shades.
     */
    public abstract int getPivotGrayColor();

    public abstract int getPivotGreenLightColor();

    public abstract int getPivotRedLightColor();

    public abstract String getPrimeLicenceNotFound();

    public abstract int getPivotGreenRegularColor();

    public abstract int getPivotGreenDarkColor();

    public abstract int getPivotGreenMediumDarkColor();

    public abstract int getPivotRedRegularColor();

    public abstract int getPivotRedDarkColor();

    public abstract int getPivotRedMediumDarkColor();

    public abstract String getPrimeDecrease();

    public abstract String getGrowthRatesAndRatiosInfo();

    public abstract String getGrowthRatesAndRatios();

    public abstract String getPrimeIncrease();

    public abstract String getIndicatorSignalsInfo();

    public abstract String getIndicatorSignals();

    public abstract String getPivotAnalysisInfo();

    public abstract String getPivotAnalysis();

    public abstract int getAskColor();

    /**
     * The label getters return ints rather than text, so implementations supply ids, which the
     * caller resolves.
     */
    public abstract int getResistanceTwoLabel();

    public abstract int getSupportOneLabel();

    public abstract int getSupportPivotLabel();

    public abstract int getSupportThreeLabel();

    public abstract int getSupportTwoLabel();

    public abstract String getErrorAlertTitle();

    public abstract int getPivotEqualsLabel();

    public abstract int getResistanceOneLabel();

    public abstract int getResistancePivotLabel();

    public abstract int getResistanceThreeLabel();
}
