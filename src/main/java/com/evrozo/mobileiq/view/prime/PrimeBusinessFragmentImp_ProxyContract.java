/*
 * Wraps a PrimeScreenView and replays each screen update on the Android main thread. Every update
 * method posts a lambda to a main-looper Handler. That lambda calls a private do* helper, which
 * forwards to the wrapped contract only if the contract is non-null when the lambda runs. Updates
 * therefore arrive later, in the order they were posted, and are dropped if the contract is null
 * by then. The lifecycle methods onViewAttached and onViewDetached skip the handler and forward at
 * once on the caller's thread.
 */
package com.evrozo.mobileiq.view.prime;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import app.moneyflow.model.PeriodType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.prime.view.PrimeScreenView;

import java.util.List;

/**
 * Forwards view calls to the wrapped contract, posting them to the main thread.
 */
@Keep
public class PrimeBusinessFragmentImp_ProxyContract implements PrimeScreenView {
    
    /**
     * The wrapped view. While it is null, every forwarded call does nothing rather than fail.
     */
    private PrimeScreenView contract;

    /**
     * The main looper is the UI thread's message queue, which is why the posted lambdas may touch
     * views.
     */
    private Looper looper = Looper.getMainLooper();
    /**
     * Runnables posted here run one at a time on the main thread in post order. For example,
     * showLoader, then setBHAdvices, then hideLoader reach the contract in exactly that order.
     */
    private Handler handler = new Handler(looper);

    /**
     * This runs on the main thread, and the null check happens at run time, not when the call was
     * posted.
     */
    private void doShowLoader()
        {
        if (this.contract != null)
            this.contract.showLoader();
        }


    private void doHideLoader()
        {
        if (this.contract != null)
            this.contract.hideLoader();
        }


    /**
     * The three price strings pass through unchanged; the proxy does no formatting or parsing.
     */
    private void doSetBHAdvices(String lastPrice,
                                String priceTargetAvg,
                                String potentialReturn)
        {
        if (this.contract != null)
            this.contract.setBHAdvices(lastPrice, priceTargetAvg, potentialReturn);
        }


    private void doSwapPassive()
        {
        if (this.contract != null)
            this.contract.swapPassive();
        }


    /**
     * The four ratio strings are forwarded in the order received: equity capital, sales growth,
     * profit growth, dividend yield.
     */
    private void doSetGrowthRatesAndRatios(String equityCapital,
                                           String salesGrowth,
                                           String profitGrowth,
                                           String dividendYield)
        {
        if (this.contract != null)
            this.contract.setGrowthRatesAndRatios(equityCapital, salesGrowth, profitGrowth, dividendYield);
        }


    private void doIndicatorSignalsPassive()
        {
        if (this.contract != null)
            this.contract.indicatorSignalsPassive();
        }


    private void doTrentMeterPassive()
        {
        if (this.contract != null)
            this.contract.trentMeterPassive();
        }


    private void doPivotAnalysisPassive()
        {
        if (this.contract != null)
            this.contract.pivotAnalysisPassive();
        }


    /**
     * The boxed Integer arguments may be null. They are handed on as they are, without unboxing,
     * so a null does not fail here.
     */
    private void doSetGrowthRatesAndRatiosDegree(Integer equityCapital,
                                                 Integer salesGrowth,
                                                 Integer profitGrowth,
                                                 Integer dividendYield)
        {
        if (this.contract != null)
            this.contract.setGrowthRatesAndRatiosDegree(equityCapital, salesGrowth, profitGrowth, dividendYield);
        }


    private void doBhAdvicesPassive()
        {
        if (this.contract != null)
            this.contract.bhAdvicesPassive();
        }


    /**
     * Same four-argument order as the other growth-rate forwards, here for the symbol strings.
     */
    private void doSetGrowthRatesAndRatiosSymbol(String equityCapital,
                                                 String salesGrowth,
                                                 String profitGrowth,
                                                 String dividendYield)
        {
        if (this.contract != null)
            this.contract.setGrowthRatesAndRatiosSymbol(equityCapital, salesGrowth, profitGrowth, dividendYield);
        }


    /**
     * Forwards the period, the three counts and the sector flag. The Boolean is passed on without
     * unboxing, so a null reaches the contract unchanged.
     */
    private void doSetIndicatorSignals(PeriodType period,
                                       String buyCount,
                                       String sellCount,
                                       String neutralCount,
                                       Boolean sectorSignalHappened)
        {
        if (this.contract != null)
            this.contract.setIndicatorSignals(period, buyCount, sellCount, neutralCount, sectorSignalHappened);
        }


    /**
     * The level list reaching the contract is the same object the caller passed; the proxy neither
     * copies nor inspects it.
     */
    private void doSetPivotAnalysis(String r3,
                                    String r2,
                                    String r1,
                                    String pp,
                                    String s1,
                                    String s2,
                                    String s3,
                                    String indicatorType,
                                    List level)
        {
        if (this.contract != null)
            this.contract.setPivotAnalysis(r3, r2, r1, pp, s1, s2,
                    s3, indicatorType, level);
        }


    /**
     * The three difference lists are forwarded as the same objects. Any change the caller makes
     * before the posted lambda runs is what the contract sees.
     */
    private void doSetSwapValues(String swapValue,
                                 List yearlyDiffArray,
                                 List monthDiffArray,
                                 List weeklyDiffArray)
        {
        if (this.contract != null)
            this.contract.setSwapValues(swapValue, yearlyDiffArray, monthDiffArray, weeklyDiffArray);
        }


    /**
     * The primitive flag is captured by value when the call is posted, so the contract gets it as
     * it was at call time.
     */
    private void doPrimeLicenceViewOrSymbolControl(boolean hasLicence,
                                                   String symbol)
        {
        if (this.contract != null)
            this.contract.primeLicenceViewOrSymbolControl(hasLicence, symbol);
        }


    private void doSetTrentMeter(Integer shortTermTrend,
                                 Integer mediumTermTrend,
                                 Integer longTermTrend)
        {
        if (this.contract != null)
            this.contract.setTrentMeter(shortTermTrend, mediumTermTrend, longTermTrend);
        }


    private void doGrowthRatesAndRatiosPassive()
        {
        if (this.contract != null)
            this.contract.growthRatesAndRatiosPassive();
        }


    /**
     * Alert data is forwarded unchanged; displaying it is left entirely to the contract.
     */
    private void doShowBusinessAlert(DialogData dialogData)
        {
        if (this.contract != null)
            this.contract.showBusinessAlert(dialogData);
        }


    @Override
    public void bhAdvicesPassive()
        {
        // post only queues the update, so this method returns before the contract sees it, even
        // when called from the main thread.
        handler.post(() -> {
            doBhAdvicesPassive();
        });
        }


    @Override
    public void growthRatesAndRatiosPassive()
        {
        handler.post(() -> {
            doGrowthRatesAndRatiosPassive();
        });
        }


    @Override
    public void hideLoader()
        {
        // Hiding is queued just like showing, so a hideLoader posted after showLoader cannot
        // overtake it.
        handler.post(() -> {
            doHideLoader();
        });
        }


    @Override
    public void indicatorSignalsPassive()
        {
        handler.post(() -> {
            doIndicatorSignalsPassive();
        });
        }


    @Override
    public void onViewAttached(boolean recreated,
                               boolean detached)
        {
        // Forwarded synchronously rather than posted, so it can reach the contract before updates
        // still waiting in the handler queue.
        if (this.contract != null)
            this.contract.onViewAttached(recreated, detached);
        }


    @Override
    public void onViewDetached()
        {
        // Also synchronous. Updates already queued still run afterwards and reach the contract if
        // it is still set.
        if (this.contract != null)
            this.contract.onViewDetached();
        }


    @Override
    public void pivotAnalysisPassive()
        {
        handler.post(() -> {
            doPivotAnalysisPassive();
        });
        }


    @Override
    public void primeLicenceViewOrSymbolControl(boolean hasLicence,
                                                String symbol)
        {
        // Both arguments are captured together and delivered in one main-thread step.
        handler.post(() -> {
            doPrimeLicenceViewOrSymbolControl(hasLicence, symbol);
        });
        }


    @Override
    public void setBHAdvices(String lastPrice,
                             String priceTargetAvg,
                             String potentialReturn)
        {
        handler.post(() -> {
            doSetBHAdvices(lastPrice, priceTargetAvg, potentialReturn);
        });
        }


    @Override
    public void setGrowthRatesAndRatios(String equityCapital,
                                        String salesGrowth,
                                        String profitGrowth,
                                        String dividendYield)
        {
        handler.post(() -> {
            doSetGrowthRatesAndRatios(equityCapital, salesGrowth, profitGrowth, dividendYield);
        });
        }


    @Override
    public void setGrowthRatesAndRatiosDegree(Integer equityCapital,
                                              Integer salesGrowth,
                                              Integer profitGrowth,
                                              Integer dividendYield)
        {
        handler.post(() -> {
            doSetGrowthRatesAndRatiosDegree(equityCapital, salesGrowth, profitGrowth, dividendYield);
        });
        }


    @Override
    public void setGrowthRatesAndRatiosSymbol(String equityCapital,
                                              String salesGrowth,
                                              String profitGrowth,
                                              String dividendYield)
        {
        handler.post(() -> {
            doSetGrowthRatesAndRatiosSymbol(equityCapital, salesGrowth, profitGrowth, dividendYield);
        });
        }


    @Override
    public void setIndicatorSignals(PeriodType period,
                                    String buyCount,
                                    String sellCount,
                                    String neutralCount,
                                    Boolean sectorSignalHappened)
        {
        handler.post(() -> {
            doSetIndicatorSignals(period, buyCount, sellCount, neutralCount, sectorSignalHappened);
        });
        }


    @Override
    public void setPivotAnalysis(String r3,
                                 String r2,
                                 String r1,
                                 String pp,
                                 String s1,
                                 String s2,
                                 String s3,
                                 String indicatorType,
                                 List<Integer> level)
        {
        handler.post(() -> {
            // All nine values travel in one posted lambda, so the contract gets the whole pivot
            // set in a single call rather than piecemeal.
            doSetPivotAnalysis(r3, r2, r1, pp, s1, s2, s3, indicatorType, level);
        });
        }


    @Override
    public void setSwapValues(String swapValue,
                              List<Object> yearlyDiffArray,
                              List<Object> monthDiffArray,
                              List<Object> weeklyDiffArray)
        {
        handler.post(() -> {
            doSetSwapValues(swapValue, yearlyDiffArray, monthDiffArray, weeklyDiffArray);
        });
        }


    @Override
    public void setTrentMeter(Integer shortTermTrend,
                              Integer mediumTermTrend,
                              Integer longTermTrend)
        {
        handler.post(() -> {
            doSetTrentMeter(shortTermTrend, mediumTermTrend, longTermTrend);
        });
        }


    @Override
    public void showBusinessAlert(DialogData dialogData)
        {
        // The alert is queued like the data updates, so one requested after a setter appears only
        // once that setter has run.
        handler.post(() -> {
            doShowBusinessAlert(dialogData);
        });
        }


    @Override
    public void showLoader()
        {
        handler.post(() -> {
            doShowLoader();
        });
        }


    @Override
    public void swapPassive()
        {
        handler.post(() -> {
            doSwapPassive();
        });
        }


    @Override
    public void trentMeterPassive()
        {
        handler.post(() -> {
            doTrentMeterPassive();
        });
        }


    
}
