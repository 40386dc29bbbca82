package com.evrozo.mobileiq.infrastructure.app;

import com.evrozo.mobileiq.settings.AnalyticsTracker;

import app.logging.Logger;

/**
 * Sets the injected fields of {@link BaseChildFragment}.
 */
public final class BaseChildFragmentSetters {
  /**
   * These fields must be set before setPageTitle runs, since it reads both.
   */
  public static void setLogger(BaseChildFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void setErrorReporter(BaseChildFragment instance, AnalyticsTracker errorReporter) {
    instance.errorReporter = errorReporter;
  }
}
