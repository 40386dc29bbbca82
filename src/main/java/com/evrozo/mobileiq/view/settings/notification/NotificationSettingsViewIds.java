/*
 * Gives ListLayout this screen's view ids: btn_save as root, loaderView for loading, rv_settings
 * for the list and tv_empty for the message.
 */
package com.evrozo.mobileiq.view.settings.notification;

import com.evrozo.mobileiq.R;

import app.moneyflow.list.ListLayout;

public class NotificationSettingsViewIds extends ListLayout {
    @Override
    protected int getRootId() {
        return R.id.btn_save;
    }

    @Override
    protected int getLoaderId() {
        return R.id.loaderView;
    }

    @Override
    protected int getRecyclerId() {
        return R.id.rv_settings;
    }

    @Override
    protected int getMessageId() {
        return R.id.tv_empty;
    }
}
