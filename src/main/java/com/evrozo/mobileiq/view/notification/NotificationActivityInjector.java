/*
 * Static setters that write each dependency of IQNotificationActivity straight into its
 * package-private fields, which requires them to sit in the same package. All six must run before
 * the activity handles a notification.
 */
package com.evrozo.mobileiq.view.notification;

import com.evrozo.mobileiq.data.property.NotificationIntentProperty;
import com.evrozo.mobileiq.settings.DeviceManager;
import com.evrozo.mobileiq.settings.UpdateChecker;

import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import h.d.e.push.NotificationBundleParser;

/**
 * Keeps no state; each setter stores its argument as given, null included, replacing any earlier
 * value.
 */
public final class NotificationActivityInjector {

    public static void injectSession(IQNotificationActivity activity, ConfigManager session) {
        activity.session = session;
    }

    public static void injectNotificationStore(IQNotificationActivity activity, NotificationBundleParser notificationStore) {
        activity.notificationStore = notificationStore;
    }

    public static void injectIntentExtrasHolder(IQNotificationActivity activity, NotificationIntentProperty intentExtrasHolder) {
        activity.intentExtrasHolder = intentExtrasHolder;
    }

    public static void injectDeviceManager(IQNotificationActivity activity, DeviceManager deviceManager) {
        activity.deviceManager = deviceManager;
    }

    public static void injectLoginManager(IQNotificationActivity activity, LoginManager loginManager) {
        activity.loginManager = loginManager;
    }

    public static void injectUpdateChecker(IQNotificationActivity activity, UpdateChecker updateChecker) {
        activity.updateChecker = updateChecker;
    }
}
