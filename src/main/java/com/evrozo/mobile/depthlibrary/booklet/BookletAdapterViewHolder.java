/*
 * Holds the four text views of one booklet row, looked up once when the holder is created so that
 * binding does not search the view tree again.
 */
package com.evrozo.mobile.depthlibrary.booklet;

import android.view.View;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import app.mobile.common.depth.ViewIds;

@Keep
public class BookletAdapterViewHolder extends RecyclerView.ViewHolder {

    private MtxTextView tvBuyCount;
    private MtxTextView tvBuyPrice;
    private MtxTextView tvSellCount;
    private MtxTextView tvSellPrice;

    public BookletAdapterViewHolder(View itemView) {
        super(itemView);
        tvSellCount = itemView.findViewById(ViewIds.tvSellCount);
        tvBuyCount = itemView.findViewById(ViewIds.tvBuyCount);
        tvSellPrice = itemView.findViewById(ViewIds.tvSellPrice);
        tvBuyPrice = itemView.findViewById(ViewIds.tvBuyPrice);
    }

    public MtxTextView getTvBuyCount() {
        return tvBuyCount;
    }

    public MtxTextView getTvBuyPrice() {
        return tvBuyPrice;
    }

    public MtxTextView getTvSellCount() {
        return tvSellCount;
    }

    public MtxTextView getTvSellPrice() {
        return tvSellPrice;
    }
}
