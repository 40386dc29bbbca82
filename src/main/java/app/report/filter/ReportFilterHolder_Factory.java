/*
 * Dagger-style factory that builds a new, empty report filter holder on each get.
 */
package app.report.filter;

import dagger.internal.Factory;

public final class ReportFilterHolder_Factory implements Factory<ReportFilterHolder> {
  @Override
  public ReportFilterHolder get() {
    return newInstance();
  }

  public static ReportFilterHolder newInstance() {
    return new ReportFilterHolder();
  }
}
