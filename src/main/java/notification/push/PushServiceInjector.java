/*
 * Static setters that assign each dependency to the push service's fields; parser and
 * tokenProperty are package-private, so this class must stay in the service's package.
 */
package notification.push;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.PushTokenProperty;

import h.d.e.push.NotificationBundleParser;
import h.d.e.push.PushNotificationManager;

public final class PushServiceInjector {

    public static void setParser(PushMessagingService serviceInstance, NotificationBundleParser parser) {
        serviceInstance.parser = parser;
    }

    public static void setNotifier(PushMessagingService serviceInstance, PushNotificationManager notifier) {
        serviceInstance.notifier = notifier;
    }

    public static void setTokenProperty(PushMessagingService serviceInstance, PushTokenProperty tokenProperty) {
        serviceInstance.tokenProperty = tokenProperty;
    }
}
