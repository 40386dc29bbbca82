/*
 * Static setter that writes the bundle parser straight into the host's parser field, so the field
 * must stay reachable from this package.
 */
package notification.list;

import h.d.e.push.NotificationBundleParser;

public final class NotificationAdapterInjector {

    public static void setParser(NotificationListHost adapterInstance, NotificationBundleParser parser) {
        adapterInstance.parser = parser;
    }
}
