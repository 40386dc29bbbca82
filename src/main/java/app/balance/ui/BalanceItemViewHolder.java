/*
 * Row view holder for the balance summary list that looks up its primary and secondary text views
 * in the constructor by ids the subclass returns. The abstract id getters run during the
 * superclass constructor, so subclass implementations must not rely on their own fields, which are
 * not yet initialized then.
 */
package app.balance.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class BalanceItemViewHolder extends RecyclerView.ViewHolder {

    private MtxTextView primaryText;
    private MtxTextView secondaryText;

    public BalanceItemViewHolder(View itemView) {
        super(itemView);
        primaryText = itemView.findViewById(getPrimaryTextId());
        secondaryText = itemView.findViewById(getSecondaryTextId());
    }

    public MtxTextView getPrimaryText() {
        return primaryText;
    }

    public MtxTextView getSecondaryText() {
        return secondaryText;
    }

    protected abstract int getPrimaryTextId();

    protected abstract int getSecondaryTextId();

}
