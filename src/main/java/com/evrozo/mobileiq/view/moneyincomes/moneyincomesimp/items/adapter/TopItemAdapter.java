/*
 * A summary-row adapter on MoneyIncomesSumAdapter. It forwards the display model and formatter and
 * names one layout for the portrait hook and another for the landscape hook. It wraps each view in
 * a TopItemViewHolder.
 */
package com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.items.adapter;

import android.view.View;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.items.holder.TopItemViewHolder;
import com.evrozo.prime.view.moneyincomes.MoneyIncomesDisplayModel;
import com.evrozo.prime.view.moneyincomes.adapter.MoneyIncomesSumAdapter;

import app.format.NumberFormatter;

public final class TopItemAdapter extends MoneyIncomesSumAdapter<TopItemViewHolder> {

    public TopItemAdapter(MoneyIncomesDisplayModel resourceManager,
                          NumberFormatter numberFormatHelper) {
        super(resourceManager, numberFormatHelper);
    }

    @Override
    public int getPortraitLayoutId() {
        return R.layout.money_incomes_top_default_item;
    }

    /**
     * Both layouts share one holder type, so each is paired with the ids tv_column0 to tv_column7
     * that TopItemViewHolder returns.
     */
    @Override
    public int getLandLayoutId() {
        return R.layout.money_incomes_top_percent_item;
    }

    @Override
    public TopItemViewHolder createViewHolder(View view) {
        return new TopItemViewHolder(view);
    }
}
