package com.evrozo.mobileiq.view.notification.target;

/**
 * The screen a notification opens in the order host: the order page, the order list or the
 * portfolio. Passed through the host's arguments as a Serializable.
 */
public enum NotificationTarget {
    ORDERPAGE,
    ORDERLIST,
    PORTFOLIO
}
