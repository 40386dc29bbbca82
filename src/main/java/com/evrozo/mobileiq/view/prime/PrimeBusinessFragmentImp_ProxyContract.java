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
     * Never assigned in this class. While it is null, every call, posted or direct, is silently
     * dropped.
     */
    private PrimeScreenView contract;

    /**
     * Main-looper handler: posted calls run on the UI thread after the caller returns, in the
     * order they were posted.
     */
    private Looper looper = Looper.getMainLooper();
    private Handler handler = new Handler(looper);

    private void doShowLoader()
        {
        // The null check runs inside the posted runnable, so a contract that is null at run time
        // gets no call.
        if (this.contract != null)
            this.contract.showLoader();
        }


    private void doHideLoader()
        {
        if (this.contract != null)
            this.contract.hideLoader();
        }


    private void doSetBHAdvices(String param1,
                                String param2,
                                String param3)
        {
        if (this.contract != null)
            this.contract.setBHAdvices(param1, param2, param3);
        }


    private void doSwapPassive()
        {
        if (this.contract != null)
            this.contract.swapPassive();
        }


    private void doSetGrowthRatesAndRatios(String param1,
                                           String param2,
                                           String param3,
                                           String param4)
        {
        if (this.contract != null)
            this.contract.setGrowthRatesAndRatios(param1, param2, param3, param4);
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


    private void doSetGrowthRatesAndRatiosDegree(Integer param1,
                                                 Integer param2,
                                                 Integer param3,
                                                 Integer param4)
        {
        if (this.contract != null)
            this.contract.setGrowthRatesAndRatiosDegree(param1, param2, param3, param4);
        }


    private void doBhAdvicesPassive()
        {
        if (this.contract != null)
            this.contract.bhAdvicesPassive();
        }


    private void doSetGrowthRatesAndRatiosSymbol(String param1,
                                                 String param2,
                                                 String param3,
                                                 String param4)
        {
        if (this.contract != null)
            this.contract.setGrowthRatesAndRatiosSymbol(param1, param2, param3, param4);
        }


    private void doSetIndicatorSignals(PeriodType param1,
                                       String param2,
                                       String param3,
                                       String param4,
                                       Boolean param5)
        {
        if (this.contract != null)
            this.contract.setIndicatorSignals(param1, param2, param3, param4, param5);
        }


    private void doSetPivotAnalysis(String param1,
                                    String param2,
                                    String param3,
                                    String param4,
                                    String param5,
                                    String param6,
                                    String param7,
                                    String param8,
                                    List param9)
        {
        if (this.contract != null)
            this.contract.setPivotAnalysis(param1, param2, param3, param4, param5, param6,
                    param7, param8, param9);
        }


    private void doSetSwapValues(String param1,
                                 List param2,
                                 List param3,
                                 List param4)
        {
        if (this.contract != null)
            this.contract.setSwapValues(param1, param2, param3, param4);
        }


    private void doPrimeLicenceViewOrSymbolControl(boolean param1,
                                                   String param2)
        {
        if (this.contract != null)
            this.contract.primeLicenceViewOrSymbolControl(param1, param2);
        }


    private void doSetTrentMeter(Integer param1,
                                 Integer param2,
                                 Integer param3)
        {
        if (this.contract != null)
            this.contract.setTrentMeter(param1, param2, param3);
        }


    private void doGrowthRatesAndRatiosPassive()
        {
        if (this.contract != null)
            this.contract.growthRatesAndRatiosPassive();
        }


    private void doShowBusinessAlert(DialogData param1)
        {
        if (this.contract != null)
            this.contract.showBusinessAlert(param1);
        }


    @Override
    public void bhAdvicesPassive()
        {
        // Returns at once from any thread; the UI update happens later on the main thread.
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


    /**
     * Not posted. It runs synchronously on the caller's thread, so it can reach the contract
     * before updates that were posted earlier.
     */
    @Override
    public void onViewAttached(boolean param1,
                               boolean param2)
        {
        if (this.contract != null)
            this.contract.onViewAttached(param1, param2);
        }


    @Override
    public void onViewDetached()
        {
        // Also direct, so view updates still queued can run after the detach call.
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
    public void primeLicenceViewOrSymbolControl(boolean param1,
                                                String param2)
        {
        // Arguments are captured by the lambda and delivered unchanged when the runnable runs.
        handler.post(() -> {
            doPrimeLicenceViewOrSymbolControl(param1, param2);
        });
        }


    @Override
    public void setBHAdvices(String param1,
                             String param2,
                             String param3)
        {
        handler.post(() -> {
            doSetBHAdvices(param1, param2, param3);
        });
        }


    @Override
    public void setGrowthRatesAndRatios(String param1,
                                        String param2,
                                        String param3,
                                        String param4)
        {
        handler.post(() -> {
            doSetGrowthRatesAndRatios(param1, param2, param3, param4);
        });
        }


    @Override
    public void setGrowthRatesAndRatiosDegree(Integer param1,
                                              Integer param2,
                                              Integer param3,
                                              Integer param4)
        {
        handler.post(() -> {
            doSetGrowthRatesAndRatiosDegree(param1, param2, param3, param4);
        });
        }


    @Override
    public void setGrowthRatesAndRatiosSymbol(String param1,
                                              String param2,
                                              String param3,
                                              String param4)
        {
        handler.post(() -> {
            doSetGrowthRatesAndRatiosSymbol(param1, param2, param3, param4);
        });
        }


    @Override
    public void setIndicatorSignals(PeriodType param1,
                                    String param2,
                                    String param3,
                                    String param4,
                                    Boolean param5)
        {
        // Boxed values such as the Boolean may be null and are passed through as-is.
        handler.post(() -> {
            doSetIndicatorSignals(param1, param2, param3, param4, param5);
        });
        }


    @Override
    public void setPivotAnalysis(String param1,
                                 String param2,
                                 String param3,
                                 String param4,
                                 String param5,
                                 String param6,
                                 String param7,
                                 String param8,
                                 List<Integer> param9)
        {
        // Only the list reference is captured. Changes made to it after posting are visible when
        // the runnable runs.
        handler.post(() -> {
            doSetPivotAnalysis(param1, param2, param3, param4, param5, param6, param7, param8, param9);
        });
        }


    @Override
    public void setSwapValues(String param1,
                              List<Object> param2,
                              List<Object> param3,
                              List<Object> param4)
        {
        // The three lists are captured by reference too, and are read on the main thread at run
        // time, not at post time.
        handler.post(() -> {
            doSetSwapValues(param1, param2, param3, param4);
        });
        }


    @Override
    public void setTrentMeter(Integer param1,
                              Integer param2,
                              Integer param3)
        {
        handler.post(() -> {
            doSetTrentMeter(param1, param2, param3);
        });
        }


    @Override
    public void showBusinessAlert(DialogData param1)
        {
        handler.post(() -> {
            // Posted like the other updates, so the alert runs after any updates queued before it.
            doShowBusinessAlert(param1);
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
