package com.evrozo.mobileiq.view.bes;

import app.auth.session.ConfigManager;

/**
 * Injects the dependencies of {@link BesFundsFragment} into its fields.
 */
public final class BesFundsFragmentBinder {
  /**
   * Must be set before onFragmentViewCreated, since the first page load reads the app config.
   */
  public static void setDataManager(BesFundsFragment target, ConfigManager dep) {
    target.dataManager = dep;
  }
}
