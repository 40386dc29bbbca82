/*
 * Binds six text views of a list row when the holder is created. Each subclass names the six
 * layout ids, and the constructor looks them up once in the row view and keeps them for the
 * getters.
 */
package com.evrozo.prime.view.moneyincomes.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class MoneyIncomeSixTextHolder extends RecyclerView.ViewHolder {

    private MtxTextView firstText;
    private MtxTextView secondText;
    private MtxTextView thirdText;
    private MtxTextView fourthText;
    private MtxTextView fifthText;
    private MtxTextView sixthText;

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

    /**
     * These run from the base constructor before subclass fields are set, so they must not read
     * subclass state.
     */
    public abstract int getFirstTextId();

    public abstract int getSecondTextId();

    public abstract int getThirdTextId();

    public abstract int getFourthTextId();

    public abstract int getFifthTextId();

    public abstract int getSixthTextId();

    /**
     * A field stays null when its id is not found in the row view.
     */
    public MoneyIncomeSixTextHolder(View itemView) {
        super(itemView);
        firstText = itemView.findViewById(getFirstTextId());
        secondText = itemView.findViewById(getSecondTextId());
        thirdText = itemView.findViewById(getThirdTextId());
        fourthText = itemView.findViewById(getFourthTextId());
        fifthText = itemView.findViewById(getFifthTextId());
        sixthText = itemView.findViewById(getSixthTextId());
    }
}
