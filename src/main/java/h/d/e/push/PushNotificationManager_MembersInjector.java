/*
 * Writes the package-private logger and parser fields of PushNotificationManager directly.
 * PushNotificationManager_Factory calls it after constructing the manager.
 */
package h.d.e.push;

import app.logging.Logger;

public final class PushNotificationManager_MembersInjector {
  public static void injectLogger(PushNotificationManager instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectParser(PushNotificationManager instance,
      NotificationBundleParser parser) {
    instance.parser = parser;
  }
}
