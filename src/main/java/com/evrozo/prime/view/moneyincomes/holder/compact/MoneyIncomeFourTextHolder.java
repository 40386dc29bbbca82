/*
 * Compact variant that holds four text views of a row, found once by the ids a subclass supplies
 * and kept for reuse each time the row is rebound.
 */
package com.evrozo.prime.view.moneyincomes.holder.compact;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class MoneyIncomeFourTextHolder extends RecyclerView.ViewHolder {

    private MtxTextView firstText;
    private MtxTextView secondText;
    private MtxTextView thirdText;
    private MtxTextView fourthText;

    public final MtxTextView getFirstText() {
        return firstText;
    }

    public final MtxTextView getSecondText() {
        return secondText;
    }

    public final MtxTextView getThirdText() {
        return thirdText;
    }

    public final MtxTextView getFourthText() {
        return fourthText;
    }

    /**
     * These run during the base constructor, so return constants rather than subclass fields.
     */
    public abstract int getFirstTextId();

    public abstract int getSecondTextId();

    public abstract int getThirdTextId();

    public abstract int getFourthTextId();

    /**
     * An unmatched id leaves its field null.
     */
    public MoneyIncomeFourTextHolder(View itemView) {
        super(itemView);
        firstText = itemView.findViewById(getFirstTextId());
        secondText = itemView.findViewById(getSecondTextId());
        thirdText = itemView.findViewById(getThirdTextId());
        fourthText = itemView.findViewById(getFourthTextId());
    }
}
