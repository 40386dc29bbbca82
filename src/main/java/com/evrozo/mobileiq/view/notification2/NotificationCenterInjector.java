/*
 * Sets NotificationCenterFragment's package-private presenter field from outside the fragment.
 */
package com.evrozo.mobileiq.view.notification2;

public final class NotificationCenterInjector {
  public static void injectPresenter(NotificationCenterFragment fragment, NotificationCenterPresenter presenter) {
    fragment.presenter = presenter;
  }
}
