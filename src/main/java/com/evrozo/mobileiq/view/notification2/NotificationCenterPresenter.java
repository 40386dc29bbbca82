/*
 * Configures the shared message-list presenter for the notification center: its layout, the
 * notification adapter, pull-to-refresh turned on, and a filter type and code taken from the app
 * package name and the base URL. Errors are shown in a dialog whose button only closes it. It
 * keeps its own reference to the MessageListPresenter, so the fragment can reach categories,
 * messages and bulk actions through getNotifications.
 */
package com.evrozo.mobileiq.view.notification2;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.ui.DialogUtils;

import app.nav.BaseApplication;
import app.task.ResultException;
import app.message.list.MessageAdapter;
import app.message.list.MessageListPresenter;
import app.message.list.MessageListPresenterBase;
import app.message.list.MessageViewHolder;

public class NotificationCenterPresenter extends MessageListPresenterBase<NotificationCenterIds> {

    private final MessageListPresenter notifications;

    public NotificationCenterPresenter(NotificationCenterIds ids, MessageListPresenter notifications) {
        super(ids, notifications);
        this.notifications = notifications;
    }

    @Override
    protected String getFilterType() {
        return getContext2().getPackageName();
    }

    @Override
    protected String getFilterCode() {
        return BaseApplication.getBaseUrl();
    }

    @Override
    public void showError(ResultException error) {
        // The dialog shows the exception's message, and its button only dismisses it.
        DialogUtils.showErrorDialog(getContext2(), error.getMessage(),
                (dialog, which) -> dialog.dismiss());
    }

    public MessageListPresenter getNotifications() {
        return notifications;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.notification_cms_view;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected MessageAdapter<? extends MessageViewHolder> createAdapter() {
        return new NotificationAdapter(getContext2());
    }
}
