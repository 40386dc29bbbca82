/*
 * Holds the child views of a dashboard screen so other code can fill them through plain getters. A
 * concrete subclass supplies one layout id per view through the abstract get...Id methods; onBind
 * resolves each id under the root it is given, casts the result and stores it in a private field.
 * Only onBind writes those fields and only the getters read them, so a getter returns null until
 * onBind has run on a root that contains the id. The views cover advices, growth rates, indicator
 * signals, pivot levels, swap values and trend meters, plus a loader, a licence area, two tabs and
 * five arrow images.
 */
package com.evrozo.prime.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.d.h.business.BusinessViewHolder;

public abstract class PrimeBaseView extends BusinessViewHolder {
    /**
     * Set only by onBind from getLoaderViewId. Like every field below, it stays null before the
     * first bind, after onBind(null), and when the layout has no view with that id.
     */
    private MtxLoaderView loader;
    /**
     * Section containers: bhAdvicesLayout, growthRatesLayout, indicatorSignalsLayout,
     * pivotAnalysisLayout and swapLayout each come from the getLl...Id method named for the same
     * section.
     */
    private LinearLayout bhAdvicesLayout;
    private LinearLayout growthRatesLayout;
    private LinearLayout indicatorSignalsLayout;
    private LinearLayout pivotAnalysisLayout;
    private LinearLayout swapLayout;
    private LinearLayout trentMeterLayout;
    /**
     * primeLicenceLayout comes from getNscPrimeId and primeLicenceText from
     * getTvPrimeLicenceMessageId.
     */
    private NestedScrollView primeLicenceLayout;
    private MtxTextView primeLicenceText;
    /**
     * indexTab and sectorTab come from getBtnIndexId and getBtnSectorId and are held only as text
     * views.
     */
    private MtxTextView indexTab;
    private MtxTextView sectorTab;
    /**
     * Last price, average target and potential return come from getTvAdvLastPriceId,
     * getTvAdvAverageTargetId and getTvAdvPotentialReturnId, the same order as the three arguments
     * of PrimeScreenView.setBHAdvices.
     */
    private MtxTextView bhLastPrice;
    private MtxTextView bhPriceTargetAvg;
    private MtxTextView bhPotentialReturn;
    /**
     * The suffix 1 to 4 means the same thing in growthRate, symbolRate and growthDegree: equity
     * capital, sales growth, profit growth, dividend yield, which is also the argument order of
     * setGrowthRatesAndRatios, setGrowthRatesAndRatiosSymbol and setGrowthRatesAndRatiosDegree.
     * growthRate reads getTvIndexOrEquityCapitalId for slot 1 and the getTvIndexOrSector...Id
     * methods for slots 2 to 4.
     */
    private MtxTextView growthRate1;
    private MtxTextView growthRate2;
    private MtxTextView growthRate3;
    private MtxTextView growthRate4;
    /**
     * symbolRate1 to 4 read the getTvSymbol...Id methods in that same four-slot order.
     */
    private MtxTextView symbolRate1;
    private MtxTextView symbolRate2;
    private MtxTextView symbolRate3;
    private MtxTextView symbolRate4;
    /**
     * growthDegree1 to 4 are images from getIvEquityCapitalId, getIvSalesGrowthId,
     * getIvProfitGrowthId and getIvDividendYieldId, one per slot of the same order.
     */
    private ImageView growthDegree1;
    private ImageView growthDegree2;
    private ImageView growthDegree3;
    private ImageView growthDegree4;
    /**
     * Each period row has two counts and a signal: fiveMinute reads the Short ids, sixtyMinute the
     * Middle ids and daily the Long ids, with suffix 1 from the Buy id, suffix 2 from the Sell id
     * and Signal from the Percent id.
     */
    private MtxTextView fiveMinute1;
    private MtxTextView fiveMinute2;
    private MtxTextView fiveMinuteSignal;
    private MtxTextView sixtyMinute1;
    private MtxTextView sixtyMinute2;
    private MtxTextView sixtyMinuteSignal;
    private MtxTextView daily1;
    private MtxTextView daily2;
    private MtxTextView dailySignal;
    /**
     * pivot1 to pivot7 hold the seven levels, in the order onBind gives them; pivot8 comes from
     * getTvPivotPercentValueId and pivotSignal from getTvPivotDescId.
     */
    private MtxTextView pivot1;
    private MtxTextView pivot2;
    private MtxTextView pivot3;
    private MtxTextView pivot4;
    private MtxTextView pivot5;
    private MtxTextView pivot6;
    private MtxTextView pivot7;
    private MtxTextView pivot8;
    private MtxTextView pivotSignal;
    /**
     * swapValue comes from getTvLastForeignShareValueId, then swapYearly, swapMonthly and
     * swapWeekly from the yearly, monthly and weekly difference ids.
     */
    private MtxTextView swapValue;
    private MtxTextView swapYearly;
    private MtxTextView swapMonthly;
    private MtxTextView swapWeekly;
    /**
     * trentMeter1 to 3 are images from getIvShortTermId, getIvMiddleTermId and getIvLongTermId, in
     * the same order as the short, medium and long term arguments of setTrentMeter.
     */
    private ImageView trentMeter1;
    private ImageView trentMeter2;
    private ImageView trentMeter3;
    /**
     * firstArrow to fifthArrow read getIvSwapId, getIvTrentMeterId, getIvGrowthRatesAndRatiosId,
     * getIvIndicatorSignalsId and getIvPivotAnalysisId in that order, which differs from the order
     * the section containers are declared in, so the ordinal in an arrow's name does not give its
     * section.
     */
    private ImageView firstArrow;
    private ImageView secondArrow;
    private ImageView thirdArrow;
    private ImageView fourthArrow;
    private ImageView fifthArrow;

    /**
     * Each getter returns its field as the latest onBind left it, without looking the view up
     * again. Callers must handle null and should fetch again after a rebind instead of keeping an
     * old reference, since onBind replaces every field with views from the new root.
     */
    public MtxLoaderView getLoader() {
        return loader;
    }

    public LinearLayout getBhAdvicesLayout() {
        return bhAdvicesLayout;
    }

    public LinearLayout getGrowthRatesLayout() {
        return growthRatesLayout;
    }

    public LinearLayout getIndicatorSignalsLayout() {
        return indicatorSignalsLayout;
    }

    public LinearLayout getPivotAnalysisLayout() {
        return pivotAnalysisLayout;
    }

    public LinearLayout getSwapLayout() {
        return swapLayout;
    }

    public LinearLayout getTrentMeterLayout() {
        return trentMeterLayout;
    }

    public NestedScrollView getPrimeLicenceLayout() {
        return primeLicenceLayout;
    }

    public MtxTextView getPrimeLicenceText() {
        return primeLicenceText;
    }

    public MtxTextView getIndexTab() {
        return indexTab;
    }

    public MtxTextView getSectorTab() {
        return sectorTab;
    }

    public MtxTextView getBhLastPrice() {
        return bhLastPrice;
    }

    public MtxTextView getBhPriceTargetAvg() {
        return bhPriceTargetAvg;
    }

    public MtxTextView getBhPotentialReturn() {
        return bhPotentialReturn;
    }

    public MtxTextView getGrowthRate1() {
        return growthRate1;
    }

    public MtxTextView getGrowthRate2() {
        return growthRate2;
    }

    public MtxTextView getGrowthRate3() {
        return growthRate3;
    }

    public MtxTextView getGrowthRate4() {
        return growthRate4;
    }

    public MtxTextView getSymbolRate1() {
        return symbolRate1;
    }

    public MtxTextView getSymbolRate2() {
        return symbolRate2;
    }

    public MtxTextView getSymbolRate3() {
        return symbolRate3;
    }

    public MtxTextView getSymbolRate4() {
        return symbolRate4;
    }

    public ImageView getGrowthDegree1() {
        return growthDegree1;
    }

    public ImageView getGrowthDegree2() {
        return growthDegree2;
    }

    public ImageView getGrowthDegree3() {
        return growthDegree3;
    }

    public ImageView getGrowthDegree4() {
        return growthDegree4;
    }

    public MtxTextView getFiveMinute1() {
        return fiveMinute1;
    }

    public MtxTextView getFiveMinute2() {
        return fiveMinute2;
    }

    public MtxTextView getFiveMinuteSignal() {
        return fiveMinuteSignal;
    }

    public MtxTextView getSixtyMinute1() {
        return sixtyMinute1;
    }

    public MtxTextView getSixtyMinute2() {
        return sixtyMinute2;
    }

    public MtxTextView getSixtyMinuteSignal() {
        return sixtyMinuteSignal;
    }

    public MtxTextView getDaily1() {
        return daily1;
    }

    public MtxTextView getDaily2() {
        return daily2;
    }

    public MtxTextView getDailySignal() {
        return dailySignal;
    }

    public MtxTextView getPivot1() {
        return pivot1;
    }

    public MtxTextView getPivot2() {
        return pivot2;
    }

    public MtxTextView getPivot3() {
        return pivot3;
    }

    public MtxTextView getPivot4() {
        return pivot4;
    }

    public MtxTextView getPivot5() {
        return pivot5;
    }

    public MtxTextView getPivot6() {
        return pivot6;
    }

    public MtxTextView getPivot7() {
        return pivot7;
    }

    public MtxTextView getPivot8() {
        return pivot8;
    }

    public MtxTextView getPivotSignal() {
        return pivotSignal;
    }

    public MtxTextView getSwapValue() {
        return swapValue;
    }

    public MtxTextView getSwapYearly() {
        return swapYearly;
    }

    public MtxTextView getSwapMonthly() {
        return swapMonthly;
    }

    public MtxTextView getSwapWeekly() {
        return swapWeekly;
    }

    public ImageView getTrentMeter1() {
        return trentMeter1;
    }

    public ImageView getTrentMeter2() {
        return trentMeter2;
    }

    public ImageView getTrentMeter3() {
        return trentMeter3;
    }

    public ImageView getFirstArrow() {
        return firstArrow;
    }

    public ImageView getSecondArrow() {
        return secondArrow;
    }

    public ImageView getThirdArrow() {
        return thirdArrow;
    }

    public ImageView getFourthArrow() {
        return fourthArrow;
    }

    public ImageView getFifthArrow() {
        return fifthArrow;
    }

    /**
     * Layout ids of the bound views, supplied by the concrete view. Each id must name a view in
     * the bound layout whose class matches the field it fills, because onBind casts the result
     * without checking: layouts resolve to a LinearLayout, getNscPrimeId to a NestedScrollView,
     * the Iv ids to ImageView and the Tv/Btn ids to MtxTextView. If two methods return the same
     * id, both fields refer to the same view, or the cast fails when their types differ.
     */
    public abstract int getLoaderViewId();

    /**
     * Every id method is called anew on each onBind, so a subclass that later returns a different
     * value binds the field to a different view at the next bind; returning a constant resource id
     * keeps bindings stable.
     */
    public abstract int getLlBhAdvicesId();

    public abstract int getLlGrowthRatesAndRatiosId();

    public abstract int getLlIndicatorSignalsId();

    public abstract int getLlPivotAnalysisId();

    public abstract int getLlSwapId();

    public abstract int getGrowthRatesAndRatiosId();

    public abstract int getNscPrimeId();

    public abstract int getTvPrimeLicenceMessageId();

    public abstract int getBtnIndexId();

    public abstract int getBtnSectorId();

    public abstract int getTvAdvLastPriceId();

    public abstract int getTvAdvAverageTargetId();

    public abstract int getTvAdvPotentialReturnId();

    public abstract int getTvIndexOrEquityCapitalId();

    public abstract int getTvIndexOrSectorSalesGrowthId();

    public abstract int getTvIndexOrSectorProfitGrowthId();

    public abstract int getTvIndexOrSectorDividendYieldId();

    public abstract int getTvSymbolEquityCapitalId();

    public abstract int getTvSymbolSalesGrowthId();

    public abstract int getTvSymbolProfitGrowthId();

    public abstract int getTvSymbolDividendYieldId();

    public abstract int getIvEquityCapitalId();

    public abstract int getIvSalesGrowthId();

    public abstract int getIvProfitGrowthId();

    public abstract int getIvDividendYieldId();

    public abstract int getTvShortBuyId();

    public abstract int getTvShortSellId();

    public abstract int getTvShortPercentId();

    public abstract int getTvMiddleBuyId();

    public abstract int getTvMiddleSellId();

    public abstract int getTvMiddlePercentId();

    public abstract int getTvLongBuyId();

    public abstract int getTvLongSellId();

    public abstract int getTvLongPercentId();

    public abstract int getTvSupportThreeId();

    public abstract int getTvSupportTwoId();

    public abstract int getTvSupportOneId();

    public abstract int getTvPivotValueId();

    public abstract int getTvResisteanceOneId();

    public abstract int getTvResisteanceTwoId();

    public abstract int getTvResisteanceThreeId();

    public abstract int getTvPivotPercentValueId();

    public abstract int getTvPivotDescId();

    public abstract int getTvLastForeignShareValueId();

    public abstract int getTvYearlyDifferenceValueId();

    public abstract int getTvMonthlyDifferenceValueId();

    public abstract int getTvWeeklyDifferenceValueId();

    public abstract int getIvShortTermId();

    public abstract int getIvMiddleTermId();

    public abstract int getIvLongTermId();

    public abstract int getIvSwapId();

    public abstract int getIvTrentMeterId();

    public abstract int getIvGrowthRatesAndRatiosId();

    public abstract int getIvIndicatorSignalsId();

    public abstract int getIvPivotAnalysisId();

    // Looks up every child view by its id; all stay null when no view is given.
    @Override // h.d.d.d.h.business.BusinessViewHolder
    public void onBind(View view) {
        // findViewById returns null when no descendant carries the id, so a missing view leaves
        // its field null instead of failing. A view of another class under the id throws
        // ClassCastException here. Calling onBind again replaces every field.
        this.loader = (MtxLoaderView) (view != null ? view.findViewById(getLoaderViewId()) : null);
        // Fields are assigned one at a time, so if a cast throws partway, the fields above it
        // already hold views from the new root while those below keep the previous bind's views,
        // or null on a first bind. With this order the loader and containers are updated before
        // any row.
        this.bhAdvicesLayout = (LinearLayout) (view != null ? view.findViewById(getLlBhAdvicesId()) : null);
        this.growthRatesLayout = (LinearLayout) (view != null ? view.findViewById(getLlGrowthRatesAndRatiosId()) : null);
        this.indicatorSignalsLayout = (LinearLayout) (view != null ? view.findViewById(getLlIndicatorSignalsId()) : null);
        this.pivotAnalysisLayout = (LinearLayout) (view != null ? view.findViewById(getLlPivotAnalysisId()) : null);
        this.swapLayout = (LinearLayout) (view != null ? view.findViewById(getLlSwapId()) : null);
        this.trentMeterLayout = (LinearLayout) (view != null ? view.findViewById(getGrowthRatesAndRatiosId()) : null);
        this.primeLicenceLayout = (NestedScrollView) (view != null ? view.findViewById(getNscPrimeId()) : null);
        this.primeLicenceText = (MtxTextView) (view != null ? view.findViewById(getTvPrimeLicenceMessageId()) : null);
        this.indexTab = (MtxTextView) (view != null ? view.findViewById(getBtnIndexId()) : null);
        this.sectorTab = (MtxTextView) (view != null ? view.findViewById(getBtnSectorId()) : null);
        this.bhLastPrice = (MtxTextView) (view != null ? view.findViewById(getTvAdvLastPriceId()) : null);
        this.bhPriceTargetAvg = (MtxTextView) (view != null ? view.findViewById(getTvAdvAverageTargetId()) : null);
        this.bhPotentialReturn = (MtxTextView) (view != null ? view.findViewById(getTvAdvPotentialReturnId()) : null);
        this.growthRate1 = (MtxTextView) (view != null ? view.findViewById(getTvIndexOrEquityCapitalId()) : null);
        this.growthRate2 = (MtxTextView) (view != null ? view.findViewById(getTvIndexOrSectorSalesGrowthId()) : null);
        this.growthRate3 = (MtxTextView) (view != null ? view.findViewById(getTvIndexOrSectorProfitGrowthId()) : null);
        this.growthRate4 = (MtxTextView) (view != null ? view.findViewById(getTvIndexOrSectorDividendYieldId()) : null);
        this.symbolRate1 = (MtxTextView) (view != null ? view.findViewById(getTvSymbolEquityCapitalId()) : null);
        this.symbolRate2 = (MtxTextView) (view != null ? view.findViewById(getTvSymbolSalesGrowthId()) : null);
        this.symbolRate3 = (MtxTextView) (view != null ? view.findViewById(getTvSymbolProfitGrowthId()) : null);
        this.symbolRate4 = (MtxTextView) (view != null ? view.findViewById(getTvSymbolDividendYieldId()) : null);
        this.growthDegree1 = (ImageView) (view != null ? view.findViewById(getIvEquityCapitalId()) : null);
        this.growthDegree2 = (ImageView) (view != null ? view.findViewById(getIvSalesGrowthId()) : null);
        this.growthDegree3 = (ImageView) (view != null ? view.findViewById(getIvProfitGrowthId()) : null);
        this.growthDegree4 = (ImageView) (view != null ? view.findViewById(getIvDividendYieldId()) : null);
        this.fiveMinute1 = (MtxTextView) (view != null ? view.findViewById(getTvShortBuyId()) : null);
        this.fiveMinute2 = (MtxTextView) (view != null ? view.findViewById(getTvShortSellId()) : null);
        this.fiveMinuteSignal = (MtxTextView) (view != null ? view.findViewById(getTvShortPercentId()) : null);
        this.sixtyMinute1 = (MtxTextView) (view != null ? view.findViewById(getTvMiddleBuyId()) : null);
        this.sixtyMinute2 = (MtxTextView) (view != null ? view.findViewById(getTvMiddleSellId()) : null);
        this.sixtyMinuteSignal = (MtxTextView) (view != null ? view.findViewById(getTvMiddlePercentId()) : null);
        this.daily1 = (MtxTextView) (view != null ? view.findViewById(getTvLongBuyId()) : null);
        this.daily2 = (MtxTextView) (view != null ? view.findViewById(getTvLongSellId()) : null);
        this.dailySignal = (MtxTextView) (view != null ? view.findViewById(getTvLongPercentId()) : null);
        // These ids put the levels in ascending order, pivot1 from support three up to pivot7 from
        // resistance three, the reverse of the r3-to-s3 parameter order of
        // PrimeScreenView.setPivotAnalysis; copying those arguments into these fields by position
        // has to reverse them to keep each level on its own view.
        this.pivot1 = (MtxTextView) (view != null ? view.findViewById(getTvSupportThreeId()) : null);
        this.pivot2 = (MtxTextView) (view != null ? view.findViewById(getTvSupportTwoId()) : null);
        this.pivot3 = (MtxTextView) (view != null ? view.findViewById(getTvSupportOneId()) : null);
        this.pivot4 = (MtxTextView) (view != null ? view.findViewById(getTvPivotValueId()) : null);
        this.pivot5 = (MtxTextView) (view != null ? view.findViewById(getTvResisteanceOneId()) : null);
        this.pivot6 = (MtxTextView) (view != null ? view.findViewById(getTvResisteanceTwoId()) : null);
        this.pivot7 = (MtxTextView) (view != null ? view.findViewById(getTvResisteanceThreeId()) : null);
        this.pivot8 = (MtxTextView) (view != null ? view.findViewById(getTvPivotPercentValueId()) : null);
        this.pivotSignal = (MtxTextView) (view != null ? view.findViewById(getTvPivotDescId()) : null);
        this.swapValue = (MtxTextView) (view != null ? view.findViewById(getTvLastForeignShareValueId()) : null);
        this.swapYearly = (MtxTextView) (view != null ? view.findViewById(getTvYearlyDifferenceValueId()) : null);
        this.swapMonthly = (MtxTextView) (view != null ? view.findViewById(getTvMonthlyDifferenceValueId()) : null);
        this.swapWeekly = (MtxTextView) (view != null ? view.findViewById(getTvWeeklyDifferenceValueId()) : null);
        this.trentMeter1 = (ImageView) (view != null ? view.findViewById(getIvShortTermId()) : null);
        this.trentMeter2 = (ImageView) (view != null ? view.findViewById(getIvMiddleTermId()) : null);
        this.trentMeter3 = (ImageView) (view != null ? view.findViewById(getIvLongTermId()) : null);
        this.firstArrow = (ImageView) (view != null ? view.findViewById(getIvSwapId()) : null);
        this.secondArrow = (ImageView) (view != null ? view.findViewById(getIvTrentMeterId()) : null);
        this.thirdArrow = (ImageView) (view != null ? view.findViewById(getIvGrowthRatesAndRatiosId()) : null);
        this.fourthArrow = (ImageView) (view != null ? view.findViewById(getIvIndicatorSignalsId()) : null);
        this.fifthArrow = (ImageView) (view != null ? view.findViewById(getIvPivotAnalysisId()) : null);
    }
}
