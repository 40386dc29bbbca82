/*
 * Dagger factory for NotificationBundleParser, which has no dependencies. create() returns one
 * shared factory, and get() returns a new parser on each call.
 */
package h.d.e.push;

import dagger.internal.Factory;

public final class NotificationBundleParser_Factory implements Factory<NotificationBundleParser> {
  @Override
  public NotificationBundleParser get() {
    return newInstance();
  }

  public static NotificationBundleParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationBundleParser newInstance() {
    return new NotificationBundleParser();
  }

  /**
   * Holder-class idiom: the JVM creates INSTANCE lazily, on the first create() call, and class
   * initialisation makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final NotificationBundleParser_Factory INSTANCE = new NotificationBundleParser_Factory();
  }
}
