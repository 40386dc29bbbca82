/*
 * Assigns ViopOrderEditFragment's two package-private dependencies through direct field writes.
 * Both must be set before the fragment's view is created or resumed.
 */
package com.evrozo.mobileiq.view.order.edit;

import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.view.depth.compact.CompactDepthPresenter;

/**
 * Sets the dependencies of {@link ViopOrderEditFragment}.
 */
public final class ViopOrderEditInjector {

    public static void setEventBus(ViopOrderEditFragment fragment, AnalyticsTracker tracker) {
        fragment.eventBus = tracker;
    }

    public static void setPresenter(ViopOrderEditFragment fragment, CompactDepthPresenter presenter) {
        fragment.presenter = presenter;
    }

}
