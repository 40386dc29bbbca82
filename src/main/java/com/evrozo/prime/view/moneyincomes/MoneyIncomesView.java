/*
 * Contract that a MoneyIncomesPresenter drives to show data. It supplies lists for the top and
 * bottom areas and their land variants, percentage strings for bid, ask and difference in two
 * sets, and value lists for the buy and sell pie charts. It also has calls to show or hide the
 * loader and to reset the screen.
 */
package com.evrozo.prime.view.moneyincomes;

import com.belmenex.dumrul.rest.models.moneyIncomes.MoneyIncomesAll;
import com.belmenex.dumrul.rest.models.moneyIncomes.MoneyIncomesSumItem;

import app.moneyflow.model.ErrorCode;
import app.task.ResultException;
import h.d.d.d.h.business.BusinessView;

import java.util.List;

public interface MoneyIncomesView extends BusinessView {

    /**
     * Top lists carry MoneyIncomesSumItem and bottom lists carry MoneyIncomesAll, in both the
     * normal and the land form.
     */
    void setMoneyIncomesTopData(List<MoneyIncomesSumItem> moneyIncomesData);

    void setMoneyIncomesBottomData(List<MoneyIncomesAll> moneyIncomesData);

    void setMoneyIncomesLandTopData(List<MoneyIncomesSumItem> moneyIncomesData);

    void setMoneyIncomesLandBottomData(List<MoneyIncomesAll> moneyIncomesData);

    void onMoneyIncomesError(ResultException exception, ErrorCode code);

    void setTop(final int intervalType);

    void menuFilterController();

    /**
     * Percentages arrive as ready-made strings, so the implementing view does no number
     * formatting.
     */
    void setPercentBid(String percentBid);

    void setPercentAsk(String percentAsk);

    void setPercentDiff(String percentDiff);

    void setPercentBidOther(String percentBid);

    void setPercentAskOther(String percentAsk);

    void setPercentDiffOther(String percentDiff);

    /**
     * The pie charts get raw Double values rather than strings.
     */
    void setBuyPieChart(List<Double> buyValueList);

    void setSellPieChart(List<Double> sellValueList);

    void showLoader();

    void hideLoader();

    void resetUI();
}
