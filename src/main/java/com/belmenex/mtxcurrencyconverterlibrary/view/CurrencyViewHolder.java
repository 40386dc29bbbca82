/*
 * Row holder for a currency RecyclerView that resolves its widgets once, using ids supplied by a
 * subclass, and caches them for binding. The getters only return the cached views.
 */
package com.belmenex.mtxcurrencyconverterlibrary.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class CurrencyViewHolder extends RecyclerView.ViewHolder {

    abstract public @IdRes int getLayoutId();
    abstract public @IdRes int getNameId();
    abstract public @IdRes int getCodeId();
    abstract public @IdRes int getAmountId();
    abstract public @IdRes int getRateId();
    abstract public @IdRes int getChangeId();
    abstract public @IdRes int getIconId();
    abstract public @IdRes int getFlagId();

    private ImageView icon;
    private ImageView flag;
    private MtxTextView name;
    private MtxTextView code;
    private MtxTextView amount;
    private MtxTextView rate;
    private MtxTextView change;

    /**
     * The abstract id getters run inside this super constructor, before any subclass field
     * initializers. Their implementations must therefore return values that do not depend on
     * subclass instance fields.
     */
    public CurrencyViewHolder(@NonNull View itemView) {
        super(itemView);

        // The generic findViewById infers each field's type, so an id naming a view of another
        // type fails with ClassCastException here. An id not found in the row leaves the field
        // null.
        this.icon = itemView.findViewById(getIconId());
        this.flag = itemView.findViewById(getFlagId());
        this.code = itemView.findViewById(getCodeId());
        this.name = itemView.findViewById(getNameId());
        this.amount = itemView.findViewById(getAmountId());
        this.rate = itemView.findViewById(getRateId());
        this.change = itemView.findViewById(getChangeId());

        LinearLayout bodyView = (LinearLayout) itemView.findViewById(getLayoutId());
    }

    /**
     * Returns the view cached by the constructor; the getters never perform a new lookup.
     */
    public ImageView getFlag() {
        return flag;
    }

    public ImageView getIcon() {
        return icon;
    }

    public MtxTextView getChange() {
        return change;
    }

    public MtxTextView getName() {
        return name;
    }

    public MtxTextView getCode() {
        return code;
    }

    public MtxTextView getAmount() {
        return amount;
    }

    public MtxTextView getRate() {
        return rate;
    }
}
