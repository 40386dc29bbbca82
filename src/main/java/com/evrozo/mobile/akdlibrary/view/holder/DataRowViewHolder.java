/*
 * Row holder that looks up six text widgets in the row view once, in its constructor. Each
 * subclass supplies the view ids through the six abstract id getters. Callers then reach the
 * widgets through the matching getters without any further lookups.
 */
package com.evrozo.mobile.akdlibrary.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class DataRowViewHolder extends RecyclerView.ViewHolder {

    private MtxTextView firstText;
    private MtxTextView secondText;
    private MtxTextView thirdText;
    private MtxTextView fourthText;
    private MtxTextView fifthText;
    private MtxTextView sixthText;

    public DataRowViewHolder(View root) {
        super(root);

        // The id getters run inside this constructor, before subclass field initializers, so they
        // must return values that do not depend on subclass instance state. An id that is not in
        // the row view leaves its field null.
        firstText = root.findViewById(getFirstTextId());
        secondText = root.findViewById(getSecondTextId());
        thirdText = root.findViewById(getThirdTextId());
        fourthText = root.findViewById(getFourthTextId());
        fifthText = root.findViewById(getFifthTextId());
        sixthText =  root.findViewById(getSixthTextId());
    }

    public MtxTextView getFirstText() {
        return firstText;
    }

    public MtxTextView getSecondText() {
        return secondText;
    }

    public MtxTextView getThirdText() {
        return thirdText;
    }

    public MtxTextView getFourthText() {
        return fourthText;
    }

    public MtxTextView getFifthText() {
        return fifthText;
    }

    public MtxTextView getSixthText() {
        return sixthText;
    }

    public abstract int getFirstTextId();

    public abstract int getSecondTextId();

    public abstract int getThirdTextId();

    public abstract int getFourthTextId();

    public abstract int getFifthTextId();

    public abstract int getSixthTextId();
}
