/*
 * Holds one notification row, mapping the base holder's icon, read marker, date, title and row ids
 * to this layout. The constructor casts the item view to MtxSwipeView and adds a delete swipe
 * action, so each row layout's root must be that view type.
 */
package com.evrozo.mobileiq.view.notification2;

import android.view.View;

import app.message.list.MessageViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxSwipeView;
import com.evrozo.mobileiq.R;

public class NotificationViewHolder extends MessageViewHolder {

    NotificationViewHolder(View itemView) {
        super(itemView);
        MtxSwipeView swipeView = (MtxSwipeView) itemView;
        swipeView.addSwipeItem("DELETE", "", R.drawable.ic_delete
                , 0, R.drawable.color_swipe_area_bg, 0, null);
    }

    @Override
    protected int getIconImageId() {
        return R.id.iv_go;
    }

    @Override
    protected int getSecondaryIconId() {
        return R.id.iv_read;
    }

    @Override
    protected int getDateTextId() {
        return R.id.tv_date;
    }

    @Override
    protected int getTitleTextId() {
        return R.id.tv_alert_desc;
    }

    @Override
    protected int getRowViewId() {
        return R.id.container;
    }
}
