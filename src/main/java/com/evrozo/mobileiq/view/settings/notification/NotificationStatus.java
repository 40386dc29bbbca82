/*
 * Lists the three notification statuses a row can take. Each one pairs the number written into the
 * item store with the string resource shown for it.
 */
package com.evrozo.mobileiq.view.settings.notification;

import com.evrozo.mobileiq.R;

public enum NotificationStatus {
    /**
     * The values are 1, 0 and 2, which is not declaration order, so use getValue rather than
     * ordinal.
     */
    ALLOW(1, R.string.str_settings_notification_allow),
    DENY(0, R.string.str_settings_notification_deny),
    ALLOW_ONLY_NOTIFICATION_CENTER(2, R.string.str_settings_notification_allow_only);

    private final int value;
    private final int sourceId;

    NotificationStatus(int value, int sourceId) {
        this.value = value;
        this.sourceId = sourceId;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getValue() {
        return value;
    }
}
