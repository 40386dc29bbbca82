/*
 * Dagger factory for PushNotificationManager. get() builds the manager from a Context provider,
 * then fills its Logger and NotificationBundleParser fields through
 * PushNotificationManager_MembersInjector.
 */
package h.d.e.push;

import android.content.Context;

import app.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushNotificationManager_Factory implements Factory<PushNotificationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NotificationBundleParser> parserProvider;

  public PushNotificationManager_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<NotificationBundleParser> parserProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.parserProvider = parserProvider;
  }

  public static PushNotificationManager_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<NotificationBundleParser> parserProvider) {
    return new PushNotificationManager_Factory(contextProvider, loggerProvider, parserProvider);
  }

  /**
   * Builds the manager from the constructor only; logger and parser stay null until they are
   * injected.
   */
  public static PushNotificationManager newInstance(Context context) {
    return new PushNotificationManager(context);
  }

  /**
   * Each call creates a new manager and fetches a new value from every provider.
   */
  @Override
  public PushNotificationManager get() {
    PushNotificationManager instance = newInstance(contextProvider.get());
    // Injection runs after the constructor, so logger and parser are null while the constructor
    // runs.
    PushNotificationManager_MembersInjector.injectLogger(instance, loggerProvider.get());
    PushNotificationManager_MembersInjector.injectParser(instance, parserProvider.get());
    return instance;
  }
}
