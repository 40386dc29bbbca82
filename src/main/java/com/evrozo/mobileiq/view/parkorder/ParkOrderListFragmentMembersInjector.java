/*
 * Sets the package-private eventTracker, listView and presenter fields of ParkOrderListFragment
 * from outside. Each setter assigns the given object unchanged, and the fragment needs all three
 * set before its callbacks run.
 */
package com.evrozo.mobileiq.view.parkorder;

import com.evrozo.mobileiq.settings.AnalyticsTracker;

public final class ParkOrderListFragmentMembersInjector {
    public static void injectEventTracker(ParkOrderListFragment instance, AnalyticsTracker eventTracker) {
        instance.eventTracker = eventTracker;
    }

    public static void injectListView(ParkOrderListFragment instance, ParkOrderListView listView) {
        instance.listView = listView;
    }

    public static void injectPresenter(ParkOrderListFragment instance, ParkOrderListPresenter presenter) {
        instance.presenter = presenter;
    }
}
