/*
 * Maps the abstract view-id hooks of CardOrderHolder onto ids in the park order card layout. This
 * lets the base holder find each card's delete and send buttons, its selection icon, its nested
 * column list and its send/delete area.
 */
package com.evrozo.mobileiq.view.parkorder;

import android.view.View;

import app.order.ui.CardOrderAdapter.CardOrderHolder;
import com.evrozo.mobileiq.R;

public class ParkOrderCardHolder extends CardOrderHolder {
    public ParkOrderCardHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected int getDeleteButtonId() {
        return R.id.btnDeleteParkOrder;
    }

    @Override
    protected int getSendButtonId() {
        return R.id.btnSendParkOrder;
    }

    @Override
    protected int getSelectionIconId() {
        return R.id.ivItemDetail;
    }

    @Override
    protected int getRelativeLayoutId() {
        return R.id.relativeLayoutRecycler;
    }

    @Override
    protected int getColumnListId() {
        // The same id is returned as the recycler view id by ParkOrderColumnsLayout.
        return R.id.rvParkOrders;
    }

    @Override
    protected int getDetailLayoutId() {
        return R.id.llSendDelete;
    }
}
