/*
 * Dagger-style factory that builds a new, empty list holder on each get.
 */
package app.report.list;

import dagger.internal.Factory;

public final class ReportListHolder_Factory implements Factory<ReportListHolder> {
  @Override
  public ReportListHolder get() {
    return newInstance();
  }

  public static ReportListHolder newInstance() {
    return new ReportListHolder();
  }
}
