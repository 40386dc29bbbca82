/*
 * Dagger-style factory for the filter presenter: it keeps one provider per constructor argument,
 * and each get asks every provider for a value and builds a new presenter, so any sharing of
 * instances depends on the providers. create wraps providers into a factory, and newInstance
 * builds a presenter from ready values.
 */
package app.report.filter;

import app.auth.session.BridgeRequestService;
import app.auth.session.ConfigManager;
import app.format.LocaleFormatter;
import app.nav.ClientIdentity;
import app.usecase.AccountStatementInteraction;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReportFilterPresenterImpl_Factory implements Factory<ReportFilterPresenterImpl> {
  private final Provider<LocaleFormatter> formatterProvider;

  private final Provider<ConfigManager> settingsProvider;

  private final Provider<BridgeRequestService> reportServiceProvider;

  private final Provider<AccountStatementInteraction> exportServiceProvider;

  private final Provider<ClientIdentity> sessionProvider;

  public ReportFilterPresenterImpl_Factory(Provider<LocaleFormatter> formatterProvider,
      Provider<ConfigManager> settingsProvider,
      Provider<BridgeRequestService> reportServiceProvider,
      Provider<AccountStatementInteraction> exportServiceProvider,
      Provider<ClientIdentity> sessionProvider) {
    this.formatterProvider = formatterProvider;
    this.settingsProvider = settingsProvider;
    this.reportServiceProvider = reportServiceProvider;
    this.exportServiceProvider = exportServiceProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ReportFilterPresenterImpl get() {
    // Provider order follows the constructor: formatter, settings, report service, export service,
    // session; all five types differ, so a wrong order fails to compile.
    return newInstance(
        formatterProvider.get(),
        settingsProvider.get(),
        reportServiceProvider.get(),
        exportServiceProvider.get(),
        sessionProvider.get());
  }

  public static ReportFilterPresenterImpl_Factory create(
      Provider<LocaleFormatter> formatterProvider,
      Provider<ConfigManager> settingsProvider,
      Provider<BridgeRequestService> reportServiceProvider,
      Provider<AccountStatementInteraction> exportServiceProvider,
      Provider<ClientIdentity> sessionProvider) {
    return new ReportFilterPresenterImpl_Factory(
        formatterProvider,
        settingsProvider,
        reportServiceProvider,
        exportServiceProvider,
        sessionProvider);
  }

  /**
   * Static, for callers that already hold the values and need no providers.
   */
  public static ReportFilterPresenterImpl newInstance(LocaleFormatter formatter,
      ConfigManager settings, BridgeRequestService reportService,
      AccountStatementInteraction exportService, ClientIdentity session) {
    return new ReportFilterPresenterImpl(
        formatter, settings, reportService, exportService, session);
  }
}
