/*
 * Tells the six-text base holder which view id backs each text slot, in order from tv_column0 to
 * tv_column5.
 */
package com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.items.holder;

import android.view.View;

import com.evrozo.mobileiq.R;
import com.evrozo.prime.view.moneyincomes.holder.MoneyIncomeSixTextHolder;

public final class BottomItemViewHolder extends MoneyIncomeSixTextHolder {

    public BottomItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Slots count from one and ids from zero. The first text is tv_column0 and the sixth is
     * tv_column5.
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

    @Override
    public int getFifthTextId() {
        return R.id.tv_column4;
    }

    @Override
    public int getSixthTextId() {
        return R.id.tv_column5;
    }
}
