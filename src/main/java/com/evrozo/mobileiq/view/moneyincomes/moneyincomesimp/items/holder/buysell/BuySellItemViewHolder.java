/*
 * Tells the compact four-text base holder which view id backs each text slot, in order from
 * tv_column0 to tv_column3.
 */
package com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.items.holder.buysell;

import android.view.View;

import com.evrozo.mobileiq.R;
import com.evrozo.prime.view.moneyincomes.holder.compact.MoneyIncomeFourTextHolder;

public final class BuySellItemViewHolder extends MoneyIncomeFourTextHolder {

    public BuySellItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The first slot is tv_column0, so slot four ends at tv_column3.
     */
    @Override
    public int getFirstTextId() {
        return R.id.tv_column0;
    }

    @Override
    public int getSecondTextId() {
        return R.id.tv_column1;
    }

    @Override
    public int getThirdTextId() {
        return R.id.tv_column2;
    }

    @Override
    public int getFourthTextId() {
        return R.id.tv_column3;
    }
}
