/*
 * An abstract quantity view holder that also looks up the total amount view when its view is set,
 * and points the quantity text at the transaction-limit label.
 */
package com.evrozo.mobileiq.view.quantity.base;

import android.view.View;

import com.evrozo.mobileiq.R;

import app.order.quantity.OrderQuantityViewHolder;

public abstract class OrderQuantityBarView extends OrderQuantityViewHolder {

    private View totalAmountView;


    @Override
    public void onViewSet(View view) {
        super.onViewSet(view);
        // Stays null until onViewSet runs, or if the layout has no such view.
        totalAmountView = view.findViewById(R.id.v_total_amount);
    }

    public View getTotalAmountView() {
        return totalAmountView;
    }


    @Override
    protected int getQuantityTextId() {
        return R.id.tv_lbl_transaction_limit;
    }
}
