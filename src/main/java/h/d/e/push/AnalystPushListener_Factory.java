/*
 * Dagger factory that builds an AnalystPushListener from a Logger provider and a
 * PushNotificationManager provider.
 */
package h.d.e.push;

import app.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalystPushListener_Factory implements Factory<AnalystPushListener> {
  private final Provider<Logger> loggerProvider;

  private final Provider<PushNotificationManager> notifierProvider;

  public AnalystPushListener_Factory(Provider<Logger> loggerProvider,
      Provider<PushNotificationManager> notifierProvider) {
    this.loggerProvider = loggerProvider;
    this.notifierProvider = notifierProvider;
  }

  public static AnalystPushListener_Factory create(Provider<Logger> loggerProvider,
      Provider<PushNotificationManager> notifierProvider) {
    return new AnalystPushListener_Factory(loggerProvider, notifierProvider);
  }

  /**
   * Builds a listener directly from ready instances, without going through providers.
   */
  public static AnalystPushListener newInstance(Logger logger,
      PushNotificationManager notifier) {
    return new AnalystPushListener(logger, notifier);
  }

  /**
   * Each call asks both providers again and returns a new listener. Whether the logger and manager
   * are shared depends on how those providers are bound.
   */
  @Override
  public AnalystPushListener get() {
    return newInstance(loggerProvider.get(), notifierProvider.get());
  }
}
