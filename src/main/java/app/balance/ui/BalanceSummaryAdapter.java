/*
 * Binds BalanceResponseItem rows into BalanceItemViewHolder views. The description goes to the
 * primary text. The first entry of getValues(), passed to the NumberFormatter's formatFixed with
 * 0, goes to the secondary text, so each item must have at least one value.
 */
package app.balance.ui;

import android.content.Context;

import com.evrozo.mobile.framework.ui.BaseAdapter;
import com.belmenex.dumrul.rest.models.balance.BalanceResponseItem;

import app.format.NumberFormatter;

public abstract class BalanceSummaryAdapter<VH extends BalanceItemViewHolder> extends BaseAdapter<BalanceResponseItem, VH> {

    private NumberFormatter amountFormatter;

    public BalanceSummaryAdapter(Context context, NumberFormatter amountFormatter) {
        super(context);
        this.amountFormatter = amountFormatter;
    }


    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.getPrimaryText().setText(this.getItem(position).getDescription());
        holder.getSecondaryText().setText(this.amountFormatter.formatFixed(this.getItem(position).getValues().get(0).getValue(), 0));
    }
}
