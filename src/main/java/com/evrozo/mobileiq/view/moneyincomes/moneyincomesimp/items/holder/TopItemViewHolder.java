/*
 * Tells the eight-text base holder which view id backs each text slot. The ids run from tv_column0
 * to tv_column7 and are the same for both layouts TopItemAdapter uses.
 */
package com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.items.holder;

import android.view.View;

import com.evrozo.mobileiq.R;
import com.evrozo.prime.view.moneyincomes.holder.MoneyIncomeEightTextHolder;

public final class TopItemViewHolder extends MoneyIncomeEightTextHolder {
    public TopItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Slot n maps to tv_column(n-1). The first text is tv_column0 and the eighth is tv_column7.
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

    @Override
    public int getSeventhTextId() {
        return R.id.tv_column6;
    }

    @Override
    public int getEighthTextId() {
        return R.id.tv_column7;
    }
}
