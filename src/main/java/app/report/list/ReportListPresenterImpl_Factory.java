/*
 * Dagger-style factory with one provider for the request service: get asks it for a service and
 * builds a new presenter each call, create wraps a provider, and newInstance builds from a ready
 * service.
 */
package app.report.list;

import app.auth.session.BridgeRequestService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReportListPresenterImpl_Factory implements Factory<ReportListPresenterImpl> {
  private final Provider<BridgeRequestService> provider;

  public ReportListPresenterImpl_Factory(Provider<BridgeRequestService> provider) {
    this.provider = provider;
  }

  @Override
  public ReportListPresenterImpl get() {
    return newInstance(provider.get());
  }

  public static ReportListPresenterImpl_Factory create(Provider<BridgeRequestService> provider) {
    return new ReportListPresenterImpl_Factory(provider);
  }

  public static ReportListPresenterImpl newInstance(BridgeRequestService provider) {
    return new ReportListPresenterImpl(provider);
  }
}
