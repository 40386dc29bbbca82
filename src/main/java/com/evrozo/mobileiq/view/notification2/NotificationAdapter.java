package com.evrozo.mobileiq.view.notification2;

import android.content.Context;
import android.view.View;

import app.message.list.MessageAdapter;
import com.evrozo.mobileiq.R;

/**
 * Fixed settings for the notification list: one row layout, no edit mode, no attachments.
 */
public class NotificationAdapter extends MessageAdapter<NotificationViewHolder> {

    NotificationAdapter(Context context) {
        super(context);
    }

    @Override
    public NotificationViewHolder createViewHolder(View rowView) {
        return new NotificationViewHolder(rowView);
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.notification_cms_swipe;
    }

    @Override
    protected String getDateFormat() {
        // Two lines: day/month/year, then time with kk hours 01-24. Half past midnight shows as
        // 24:30:00.
        return "dd/MM/yyyy\nkk:mm:ss";
    }

    @Override
    protected int getUnreadBackgroundRes() {
        return R.drawable.icon_notification_un_read;
    }

    @Override
    protected int getReadBackgroundRes() {
        return R.drawable.icon_notification_read;
    }

    @Override
    protected boolean isEditMode() {
        return false;
    }

    @Override
    protected boolean isAttachmentEnabled() {
        return false;
    }

    @Override
    protected int getEditUnselectedBackgroundRes() {
        // Returns 0 because edit mode is always off here.
        return 0;
    }

    @Override
    protected int getEditSelectedBackgroundRes() {
        return 0;
    }
}
