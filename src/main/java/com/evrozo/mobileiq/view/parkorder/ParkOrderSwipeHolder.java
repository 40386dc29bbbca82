/*
 * Row holder for swipeable park orders. It tells ClassicOrderHolder which ids hold the four
 * columns and builds the swipe actions that the base class requests by label.
 */
package com.evrozo.mobileiq.view.parkorder;

import android.view.View;

import app.order.ui.ClassicOrderAdapter.ClassicOrderHolder;
import app.support.ThemeAttributeHelper;
import com.evrozo.mobile.uiframework.widgets.MtxSwipeView;
import com.evrozo.mobileiq.R;

public class ParkOrderSwipeHolder extends ClassicOrderHolder {
    public ParkOrderSwipeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getColumn1Id() {
        return R.id.column0;
    }

    @Override
    public int getColumn2Id() {
        return R.id.column1;
    }

    @Override
    public int getColumn3Id() {
        return R.id.column2;
    }

    @Override
    public int getColumn4Id() {
        return R.id.column3;
    }

    @Override
    protected void addMenuItem(MtxSwipeView swipeLayoutContent, String item) {
        int iconEditDeleteId = 0;
        if (item.equals("SEND")) {
            iconEditDeleteId = ThemeAttributeHelper.getThemeResourceId(swipeLayoutContent.getContext(), R.attr.ic_send);
        } else if (item.equals("DELETE")) {
            iconEditDeleteId = R.drawable.ic_delete;
        }

        if (iconEditDeleteId != 0)
            swipeLayoutContent.addSwipeItem(item, "", iconEditDeleteId, ThemeAttributeHelper.getThemeColor(swipeLayoutContent.getContext(), R.attr.swipe_area_bg), 0, 0, null);
    }
}
