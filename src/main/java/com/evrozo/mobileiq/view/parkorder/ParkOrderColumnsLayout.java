/*
 * Tells PositionViewHolder which ids in the park order list hold the four column header texts, the
 * changing-column container, the list's recycler view and the header row. The column ids are the
 * same ones ParkOrderSwipeHolder uses for row cells.
 */
package com.evrozo.mobileiq.view.parkorder;

import app.order.ui.PositionViewHolder;

import com.evrozo.mobileiq.R;

public class ParkOrderColumnsLayout extends PositionViewHolder {

    @Override
    public int getTextViewId1() {
        // Numbering is shifted by one: text view 1 is column0, and so on up to text view 4, which
        // is column3.
        return R.id.column0;
    }

    @Override
    public int getTextViewId2() {
        return R.id.column1;
    }

    @Override
    public int getTextViewId3() {
        return R.id.column2;
    }

    @Override
    public int getTextViewId4() {
        return R.id.column3;
    }

    @Override
    public int getContainerId() {
        return R.id.rlChangingColumn;
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.rvParkOrders;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.id.llColumns;
    }
}
