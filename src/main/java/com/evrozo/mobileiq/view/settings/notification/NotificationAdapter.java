/*
 * Supplies the shared ItemAdapter with this screen's three status labels, the row layout and a
 * NotificationItemHolder for each row. The labels use the same string resources as
 * NotificationStatus's allow, allow-only and deny constants.
 */
package com.evrozo.mobileiq.view.settings.notification;

import android.content.Context;
import android.view.View;

import com.evrozo.mobileiq.R;

import app.moneyflow.list.ItemAdapter;

public class NotificationAdapter extends ItemAdapter<NotificationItemHolder> {
    public NotificationAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getSecondLabel() {
        return context.getResources().getString(R.string.str_settings_notification_allow);
    }

    @Override
    protected String getThirdLabel() {
        return context.getResources().getString(R.string.str_settings_notification_allow_only);
    }

    @Override
    protected String getDefaultLabel() {
        return context.getResources().getString(R.string.str_settings_notification_deny);
    }

    @Override
    public NotificationItemHolder createViewHolder(View view) {
        return new NotificationItemHolder(view);
    }

    /**
     * Ignores viewType, so every row uses one layout.
     */
    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.notification_cms_settings_list_item;
    }
}
