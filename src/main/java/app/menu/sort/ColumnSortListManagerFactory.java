/*
 * Builds a new ColumnSortListManager on every get() by pulling the settings, number formatter,
 * date formatter and logger from their Providers. create wraps the four providers in a factory,
 * and newInstance builds a manager directly from values that are already available. Nothing is
 * cached, so each get() calls every provider once and returns a separate manager.
 */
package app.menu.sort;

import app.auth.session.CompanyLoginManager;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColumnSortListManagerFactory implements Factory<ColumnSortListManager> {
  private final Provider<CompanyLoginManager> settingsProvider;

  private final Provider<NumberFormatter> formatterProvider;

  private final Provider<LocaleFormatter> dateFormatterProvider;

  private final Provider<Logger> loggerProvider;

  public ColumnSortListManagerFactory(Provider<CompanyLoginManager> settingsProvider,
      Provider<NumberFormatter> formatterProvider,
      Provider<LocaleFormatter> dateFormatterProvider, Provider<Logger> loggerProvider) {
    this.settingsProvider = settingsProvider;
    this.formatterProvider = formatterProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.loggerProvider = loggerProvider;
  }

  public static ColumnSortListManagerFactory create(
      Provider<CompanyLoginManager> settingsProvider,
      Provider<NumberFormatter> formatterProvider,
      Provider<LocaleFormatter> dateFormatterProvider, Provider<Logger> loggerProvider) {
    return new ColumnSortListManagerFactory(settingsProvider, formatterProvider, dateFormatterProvider, loggerProvider);
  }

  public static ColumnSortListManager newInstance(CompanyLoginManager settings,
      NumberFormatter numberFormatter, LocaleFormatter dateFormatter, Logger logger) {
    return new ColumnSortListManager(settings, numberFormatter, dateFormatter, logger);
  }

  @Override
  public ColumnSortListManager get() {
    // The arguments follow the order of the constructor: settings, number formatter, date
    // formatter, logger.
    return newInstance(settingsProvider.get(), formatterProvider.get(), dateFormatterProvider.get(),
        loggerProvider.get());
  }
}
