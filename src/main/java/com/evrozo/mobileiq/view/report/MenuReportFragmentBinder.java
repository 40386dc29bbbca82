/*
 * Static setters that fill the fragment's package-private presenter and titleProvider. Both must
 * run before onFragmentViewCreated, which uses them.
 */
package com.evrozo.mobileiq.view.report;

import app.report.filter.ReportFilterFragment;
import app.report.filter.ReportFilterHolder;

/**
 * Injects the dependencies of {@link MenuReportFragment} into its fields.
 */
public final class MenuReportFragmentBinder {
  public static void setPresenter(MenuReportFragment target,
      ReportFilterFragment<ReportFilterHolder> dep) {
    target.presenter = dep;
  }

  public static void setTitleProvider(MenuReportFragment target, ReportTitleProvider dep) {
    target.titleProvider = dep;
  }
}
