/*
 * Setters that inject the presenter and the analytics tracker into OrderConfirmFragment; both must
 * be set before its view is created.
 */
package com.evrozo.mobileiq.view.order;

import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.view.viopafterhours.ViopAfterHoursPresenter;

public final class OrderConfirmInjector {

    public static void setPresenter(OrderConfirmFragment f, ViopAfterHoursPresenter presenter) {
        f.presenter = presenter;
    }

    public static void setEventTracker(OrderConfirmFragment mt, AnalyticsTracker t) {
        mt.orderEventTracker = t;
    }

}
