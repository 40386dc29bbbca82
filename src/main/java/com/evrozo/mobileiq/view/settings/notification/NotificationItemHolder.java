/*
 * Tells the base holder which child views to use: the value goes in tv_notification_type and the
 * title in tv_status.
 */
package com.evrozo.mobileiq.view.settings.notification;

import android.view.View;

import com.evrozo.mobileiq.R;

import app.moneyflow.list.ItemViewHolder;

public class NotificationItemHolder extends ItemViewHolder {
    public NotificationItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected int getValueViewId() {
        return R.id.tv_notification_type;
    }

    @Override
    protected int getTitleViewId() {
        return R.id.tv_status;
    }
}
