/*
 * Assigns the three package-private dependencies of StockOrderEditFragment through direct field
 * writes, with no checks. Each setter must run before the fragment's view is created or resumed,
 * because those paths use the fields.
 */
package com.evrozo.mobileiq.view.order.edit;

import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.view.depth.quick.QuickDepthPresenter;

import app.auth.session.LoginManager;

/**
 * Sets the dependencies of {@link StockOrderEditFragment}.
 */
public final class StockOrderEditInjector {

    public static void setEventBus(StockOrderEditFragment fragment, AnalyticsTracker tracker) {
        fragment.eventBus = tracker;
    }

    public static void setPresenter(StockOrderEditFragment fragment, QuickDepthPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void setSessionState(StockOrderEditFragment fragment, LoginManager sessionState) {
        fragment.sessionState = sessionState;
    }

}
