/*
 * Supplies the view ids the shared message-list layout looks up on the notification screen:
 * loader, list, swipe refresh, category label, empty text, unread count and the retry button.
 */
package com.evrozo.mobileiq.view.notification2;

import app.message.list.MessageListLayout;
import com.evrozo.mobileiq.R;

public class NotificationCenterIds extends MessageListLayout {

    NotificationCenterIds() {
    }

    @Override
    protected int getLoaderViewId() {
        return R.id.loaderView;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_notification;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.swr_notification;
    }

    @Override
    protected int getCategoryTextId() {
        return R.id.tv_category_type;
    }

    @Override
    protected int getEmptyTextId() {
        return R.id.tv_empty;
    }

    @Override
    protected int getUnreadCountTextId() {
        return R.id.tv_unread_size;
    }

    /**
     * The retry id is the category-select button.
     */
    @Override
    protected int getRetryButtonId() {
        return R.id.btn_category_select;
    }
}
