/*
 * A concrete money-incomes list adapter. It forwards the display model and number formatter to
 * MoneyIncomesAdapter. It answers the base class's two hooks with the money_incomes_bottom_item
 * layout and a six-column BottomItemViewHolder.
 */
package com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.items.adapter;

import android.view.View;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.items.holder.BottomItemViewHolder;
import com.evrozo.prime.view.moneyincomes.MoneyIncomesDisplayModel;
import com.evrozo.prime.view.moneyincomes.adapter.MoneyIncomesAdapter;

import app.format.NumberFormatter;

public final class BottomItemAdapter extends MoneyIncomesAdapter<BottomItemViewHolder> {

    public BottomItemAdapter(
            MoneyIncomesDisplayModel resourceManager,
            NumberFormatter numberFormatHelper
    ) {
        super(resourceManager, numberFormatHelper);
    }

    @Override
    public BottomItemViewHolder createViewHolder(View view) {
        // Each call wraps the given view in a new holder.
        return new BottomItemViewHolder(view);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.money_incomes_bottom_item;
    }
}
