/*
 * Dependency-injection factory that builds LogSendPresenter from seven providers, one per
 * constructor argument.
 */
package app.logsend;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.PushTokenProperty;

import app.auth.session.ConfigManager;
import app.format.LocaleFormatter;
import app.logging.Logger;
import app.nav.ClientIdentity;
import app.registration.storage.UserInformationStorage;
import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than instances, so each dependency is resolved at creation time, not when
 * the factory is built.
 */
public final class LogSendPresenter_Factory implements Factory<LogSendPresenter> {
  private final Provider<PushTokenProperty> pushTokenProvider;

  private final Provider<ConfigManager> configProvider;

  private final Provider<StorageLocations> storageProvider;

  private final Provider<ClientIdentity> sessionProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<UserInformationStorage> logStorageProvider;

  private final Provider<LocaleFormatter> dateFormatterProvider;

  public LogSendPresenter_Factory(
      Provider<PushTokenProperty> pushTokenProvider,
      Provider<ConfigManager> configProvider,
      Provider<StorageLocations> storageProvider,
      Provider<ClientIdentity> sessionProvider,
      Provider<Logger> loggerProvider,
      Provider<UserInformationStorage> logStorageProvider,
      Provider<LocaleFormatter> dateFormatterProvider) {
    this.pushTokenProvider = pushTokenProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.sessionProvider = sessionProvider;
    this.loggerProvider = loggerProvider;
    this.logStorageProvider = logStorageProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  /**
   * Calls every provider on each invocation, so each get() yields a new presenter. Whether the
   * dependencies are shared depends on how each provider is scoped.
   */
  @Override
  public LogSendPresenter get() {
    return newInstance(pushTokenProvider.get(), configProvider.get(), storageProvider.get(), sessionProvider.get(), loggerProvider.get(), logStorageProvider.get(), dateFormatterProvider.get());
  }

  /**
   * Static entry point used by generated component code. It is equivalent to calling the
   * constructor.
   */
  public static LogSendPresenter_Factory create(
      Provider<PushTokenProperty> pushTokenProvider,
      Provider<ConfigManager> configProvider,
      Provider<StorageLocations> storageProvider,
      Provider<ClientIdentity> sessionProvider,
      Provider<Logger> loggerProvider,
      Provider<UserInformationStorage> logStorageProvider,
      Provider<LocaleFormatter> dateFormatterProvider) {
    return new LogSendPresenter_Factory(pushTokenProvider, configProvider, storageProvider, sessionProvider, loggerProvider, logStorageProvider, dateFormatterProvider);
  }

  /**
   * Builds a presenter directly from ready instances without providers. The argument order must
   * match the LogSendPresenter constructor.
   */
  public static LogSendPresenter newInstance(PushTokenProperty pushToken,
      ConfigManager configManager, StorageLocations storageProvider, ClientIdentity sessionInfo,
      Logger logger, UserInformationStorage logStorage, LocaleFormatter dateFormatter) {
    return new LogSendPresenter(pushToken, configManager, storageProvider, sessionInfo, logger, logStorage, dateFormatter);
  }
}
