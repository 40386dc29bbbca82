/*
 * Contract a presenter drives on the dashboard screen: each analysis section has a setter taking
 * its values as strings, integers or lists and a ...Passive method for the same section, plus a
 * licence-or-symbol switch and loader show and hide. As it extends BusinessView, implementations
 * meet that contract too.
 */
package com.evrozo.prime.view;

import java.util.List;

import h.d.d.d.h.business.BusinessView;
import app.moneyflow.model.PeriodType;

public interface PrimeScreenView extends BusinessView {

    void setBHAdvices(String lastPrice, String priceTargetAvg, String potentialReturn);

    void bhAdvicesPassive();

    void setTrentMeter(Integer shortTermTrend,Integer mediumTermTrend, Integer longTermTrend);

    void trentMeterPassive();

    void setGrowthRatesAndRatios(String equityCapital, String salesGrowth, String profitGrowth, String dividendYield);

    void setGrowthRatesAndRatiosSymbol(String equityCapital, String salesGrowth, String profitGrowth, String dividendYield);

    void setGrowthRatesAndRatiosDegree(Integer equityCapital, Integer salesGrowth, Integer profitGrowth, Integer dividendYield);

    void growthRatesAndRatiosPassive();

    /**
     * Levels arrive highest first, r3 down to s3; PrimeBaseView's pivot fields run the other way,
     * with pivot1 bound to the support three id.
     */
    void setPivotAnalysis(String r3, String r2, String r1, String pp, String s1, String s2, String s3,String indicatorType,List<Integer> level);

    void pivotAnalysisPassive();

    void setIndicatorSignals(PeriodType period, String buyCount, String sellCount, String neutralCount, Boolean sectorSignalHappened);

    void indicatorSignalsPassive();

    void setSwapValues(String swapValue, List<Object> yearlyDiffArray, List<Object> monthDiffArray, List<Object> weeklyDiffArray);

    void swapPassive();

    void primeLicenceViewOrSymbolControl(boolean hasLicence,String symbol);

    void showLoader();

    void hideLoader();
}
