/*
 * Binds eight text views of a list row once, when the holder is built, so an adapter can reuse
 * them through the getters without searching the row again. Each subclass supplies the eight
 * layout ids, and the constructor looks each one up in the row view and stores it in the matching
 * field.
 */
package com.evrozo.prime.view.moneyincomes.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class MoneyIncomeEightTextHolder extends RecyclerView.ViewHolder {

    private MtxTextView firstText;
    private MtxTextView secondText;
    private MtxTextView thirdText;
    private MtxTextView fourthText;
    private MtxTextView fifthText;
    private MtxTextView sixthText;
    private MtxTextView seventhText;
    private MtxTextView eighthText;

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

    public final MtxTextView getFifthText() {
        return fifthText;
    }

    public final MtxTextView getSixthText() {
        return sixthText;
    }

    public final MtxTextView getSeventhText() {
        return seventhText;
    }

    public final MtxTextView getEighthText() {
        return eighthText;
    }

    /**
     * Subclasses should return constant ids here, because these methods are called from the base
     * constructor, before any field of the subclass has been assigned.
     */
    public abstract int getFirstTextId();

    public abstract int getSecondTextId();

    public abstract int getThirdTextId();

    public abstract int getFourthTextId();

    public abstract int getFifthTextId();

    public abstract int getSixthTextId();

    public abstract int getSeventhTextId();

    public abstract int getEighthTextId();

    /**
     * An id that is not found in the row leaves its field null, since findViewById returns null,
     * so callers of the getters must allow for null.
     */
    public MoneyIncomeEightTextHolder(View itemView) {
        super(itemView);
        firstText = itemView.findViewById(getFirstTextId());
        secondText = itemView.findViewById(getSecondTextId());
        thirdText = itemView.findViewById(getThirdTextId());
        fourthText = itemView.findViewById(getFourthTextId());
        fifthText = itemView.findViewById(getFifthTextId());
        sixthText = itemView.findViewById(getSixthTextId());
        seventhText = itemView.findViewById(getSeventhTextId());
        eighthText = itemView.findViewById(getEighthTextId());
    }
}
