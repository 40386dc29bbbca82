/*
 * Static helpers that assign SmsVerificationFragment's tracker and presenter; the presenter is
 * used unchecked in onPause, onResume and view creation.
 */
package com.evrozo.mobileiq.view.verification;

import com.evrozo.mobileiq.settings.AnalyticsTracker;

public final class SmsVerificationSetters {
  public static void setTracker(SmsVerificationFragment instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void setPresenter(SmsVerificationFragment instance, CompanyLoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
