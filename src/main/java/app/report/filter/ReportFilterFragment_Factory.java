/*
 * Dagger-style factory for the report filter binder; newInstance builds one from a given holder
 * and presenter.
 */
package app.report.filter;

import dagger.internal.Factory;

public final class ReportFilterFragment_Factory<VH extends ReportFilterHolder> implements Factory<ReportFilterFragment<VH>> {
  @Override
  public ReportFilterFragment<VH> get() {
    return newInstance(null, null);
  }

  /**
   * Can reach the package-private constructor because it shares the package.
   */
  public static <VH extends ReportFilterHolder> ReportFilterFragment<VH> newInstance(VH holder,
      ReportFilterPresenter presenter) {
    return new ReportFilterFragment<>(holder, presenter);
  }
}
