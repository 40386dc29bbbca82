/*
 * Wraps a MoneyIncomesView so that callers on any thread can update the screen. Almost every view
 * method is posted to a Handler on the main looper, and the posted task then calls the same method
 * on the wrapped contract. The contract is checked for null when the task runs, not when it is
 * posted, so a task that runs while no contract is set does nothing. onViewAttached and
 * onViewDetached are the exceptions: they run at once on the caller's thread, so they can take
 * effect before updates that were posted earlier.
 */
package com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.prime.view.moneyincomes.MoneyIncomesView;
import com.belmenex.dumrul.rest.models.moneyIncomes.MoneyIncomesAll;
import com.belmenex.dumrul.rest.models.moneyIncomes.MoneyIncomesSumItem;

import h.d.d.d.h.business.BusinessView;
import app.task.ResultException;
import app.moneyflow.model.ErrorCode;

import java.util.List;

// Forwards view calls to the wrapped contract, posting UI updates to the main thread
@Keep
public class MoneyIncomesBusinessFragmentImp_ProxyContract implements MoneyIncomesView {

    /**
     * Both are created with the instance, so posting works no matter which thread later calls the
     * proxy.
     */
    private Looper looper = Looper.getMainLooper();
    private Handler handler = new Handler(looper);

    /**
     * Read when each posted task runs; if it is null, that task does nothing.
     */
    private MoneyIncomesView contract;

    @Override
    public void hideLoader() {
        // Returns at once; the loader is hidden later on the main thread.
        handler.post(this::postHideLoader);
    }

    @Override
    public void menuFilterController() {
        handler.post(this::postMenuFilterController);
    }

    @Override
    public void onMoneyIncomesError(ResultException resultException, ErrorCode errorCodeType) {
        // The lambda captures the arguments. Lists are passed by reference, not copied, so changes
        // made to them before the task runs are visible to the view.
        handler.post(() -> postMoneyIncomesError(resultException, errorCodeType));
    }

    @Override
    public void onViewAttached(boolean isViewPager, boolean isUserSwipingView) {
        // Read into a local once so that the null check and the call use the same reference.
        BusinessView view = contract;
        if (view != null) {
            // Runs on the caller's thread, unlike the posted methods.
            view.onViewAttached(isViewPager, isUserSwipingView);
        }
    }

    @Override
    public void onViewDetached() {
        BusinessView view = contract;
        if (view != null) {
            view.onViewDetached();
        }
    }

    @Override
    public void resetUI() {
        handler.post(this::postResetUI);
    }

    @Override
    public void setBuyPieChart(List<Double> list) {
        // Tasks posted to one Handler run in the order they were posted, so a run of update calls
        // reaches the view in the order it was made.
        handler.post(() -> postBuyPieChart(list));
    }

    @Override
    public void setMoneyIncomesBottomData(List<MoneyIncomesAll> list) {
        handler.post(() -> postBottomData(list));
    }

    @Override
    public void setMoneyIncomesLandBottomData(List<MoneyIncomesAll> list) {
        handler.post(() -> postLandBottomData(list));
    }

    @Override
    public void setMoneyIncomesLandTopData(List<MoneyIncomesSumItem> list) {
        handler.post(() -> postLandTopData(list));
    }

    @Override
    public void setMoneyIncomesTopData(List<MoneyIncomesSumItem> list) {
        handler.post(() -> postTopData(list));
    }

    @Override
    public void setPercentAsk(String str) {
        handler.post(() -> postPercentAsk(str));
    }

    @Override
    public void setPercentAskOther(String str) {
        handler.post(() -> postPercentAskOther(str));
    }

    @Override
    public void setPercentBid(String str) {
        handler.post(() -> postPercentBid(str));
    }

    @Override
    public void setPercentBidOther(String str) {
        handler.post(() -> postPercentBidOther(str));
    }

    @Override
    public void setPercentDiff(String str) {
        handler.post(() -> postPercentDiff(str));
    }

    @Override
    public void setPercentDiffOther(String str) {
        handler.post(() -> postPercentDiffOther(str));
    }

    @Override
    public void setSellPieChart(List<Double> list) {
        handler.post(() -> postSellPieChart(list));
    }

    @Override
    public void setTop(int top) {
        handler.post(() -> postTop(top));
    }

    @Override
    public void showBusinessAlert(DialogData dialogData) {
        handler.post(() -> postBusinessAlert(dialogData));
    }

    @Override
    public void showLoader() {
        handler.post(this::postShowLoader);
    }

    /**
     * Each post helper is the main-thread half of the public method with the matching name, and it
     * repeats the null check.
     */
    private void postHideLoader() {
        if (contract != null) {
            contract.hideLoader();
        }
    }

    private void postMenuFilterController() {
        if (contract != null) {
            contract.menuFilterController();
        }
    }

    private void postMoneyIncomesError(ResultException resultException, ErrorCode errorCodeType) {
        if (contract != null) {
            contract.onMoneyIncomesError(resultException, errorCodeType);
        }
    }

    private void postResetUI() {
        if (contract != null) {
            contract.resetUI();
        }
    }

    /**
     * Takes a raw List and hands it to the typed setter without a check; the lambda passes only
     * the list it received.
     */
    private void postBuyPieChart(List list) {
        if (contract != null) {
            contract.setBuyPieChart(list);
        }
    }

    private void postBottomData(List list) {
        if (contract != null) {
            contract.setMoneyIncomesBottomData(list);
        }
    }

    private void postLandBottomData(List list) {
        if (contract != null) {
            contract.setMoneyIncomesLandBottomData(list);
        }
    }

    private void postLandTopData(List list) {
        if (contract != null) {
            contract.setMoneyIncomesLandTopData(list);
        }
    }

    private void postTopData(List list) {
        if (contract != null) {
            contract.setMoneyIncomesTopData(list);
        }
    }

    private void postPercentAsk(String str) {
        if (contract != null) {
            contract.setPercentAsk(str);
        }
    }

    private void postPercentAskOther(String str) {
        if (contract != null) {
            contract.setPercentAskOther(str);
        }
    }

    private void postPercentBid(String str) {
        if (contract != null) {
            contract.setPercentBid(str);
        }
    }

    private void postPercentBidOther(String str) {
        if (contract != null) {
            contract.setPercentBidOther(str);
        }
    }

    private void postPercentDiff(String str) {
        if (contract != null) {
            contract.setPercentDiff(str);
        }
    }

    private void postPercentDiffOther(String str) {
        if (contract != null) {
            contract.setPercentDiffOther(str);
        }
    }

    private void postSellPieChart(List list) {
        if (contract != null) {
            contract.setSellPieChart(list);
        }
    }

    /**
     * The int was captured by value when the task was posted.
     */
    private void postTop(int top) {
        if (contract != null) {
            contract.setTop(top);
        }
    }

    private void postBusinessAlert(DialogData dialogData) {
        // Reaches showBusinessAlert through the BusinessView type, in the same way as attach and
        // detach.
        BusinessView view = contract;
        if (view != null) {
            view.showBusinessAlert(dialogData);
        }
    }

    private void postShowLoader() {
        if (contract != null) {
            contract.showLoader();
        }
    }

}
