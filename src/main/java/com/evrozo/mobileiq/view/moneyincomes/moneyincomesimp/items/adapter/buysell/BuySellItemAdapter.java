/*
 * A buy/sell list adapter built on MoneyIncomesBaseAdapter from the adapter2 package. It forwards
 * the display model and formatter, names money_incomes_buy_sell_item as its layout, and creates a
 * four-column BuySellItemViewHolder for each view.
 */
package com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.items.adapter.buysell;

import android.view.View;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.items.holder.buysell.BuySellItemViewHolder;
import com.evrozo.prime.view.moneyincomes.MoneyIncomesDisplayModel;
import com.evrozo.prime.view.moneyincomes.adapter2.MoneyIncomesBaseAdapter;

import app.format.NumberFormatter;

public final class BuySellItemAdapter extends MoneyIncomesBaseAdapter<BuySellItemViewHolder> {

    public BuySellItemAdapter(
            MoneyIncomesDisplayModel resourceManager,
            NumberFormatter numberFormatHelper
    ) {
        super(resourceManager, numberFormatHelper);
    }

    @Override
    public BuySellItemViewHolder createViewHolder(View view) {
        return new BuySellItemViewHolder(view);
    }

    /**
     * Paired with a holder whose four ids are tv_column0 to tv_column3.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.money_incomes_buy_sell_item;
    }
}
