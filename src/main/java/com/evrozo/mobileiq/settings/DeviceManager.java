/*
 * Coordinates notification-related device calls against a NotificationRepository, gated on whether
 * the app config lists notifications. registerDevice reports the package, base URL, notification
 * permission state and account, and markNotificationRead marks one message read. onLogin either
 * fetches the unread count or clears stored notifications. Each method that takes a Callback calls
 * it when the remote call succeeds, fails or is skipped, so callers can chain their next step on
 * onComplete.
 */
package com.evrozo.mobileiq.settings;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CustomerIdProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.MarketLoginDataProperty;
import com.evrozo.mobileiq.data.property.DemoLoginProperty;
import com.belmenex.bridgemodule.models.LoginType;

import app.response.CountResponse;
import app.response.RecordFlagResponse;
import app.response.RecordResponse;
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.NotificationRepository;
import app.nav.BaseApplication;
import app.logging.LogLevel;
import app.logging.Logger;
import app.task.ResultException;
import com.belmenex.bridgemodule.models.response.NotificationItem;

public class DeviceManager {


    public interface Callback {
        void onComplete();
    }

    private final Context context;
    private final DemoLoginProperty appSettings;

    private final ConfigManager configProvider;
    private final NotificationRepository deviceService;
    private final Logger logger;
    private final LoginManager sessionManager;

    public DeviceManager(DemoLoginProperty demoLoginProperty, MarketLoginDataProperty marketLoginData,
                         NotificationRepository notificationRepository, ConfigManager configManager,
                         Context context, Logger logger, LoginManager loginManager, CustomerIdProperty customerId) {
        this.logger = logger;
        this.configProvider = configManager;
        this.sessionManager = loginManager;
        this.deviceService = notificationRepository;
        this.appSettings = demoLoginProperty;
        this.context = context;
    }


    /**
     * Ready means a config manager exists and its state is anything other than CONFIG_NOT_READY.
     */
    public boolean isConfigReady() {
        return configProvider != null && !configProvider.getState().equals(ConfigManager.ConfigState.CONFIG_NOT_READY);
    }

    /**
     * True only when config, K002 and the notification list are all present and the list is
     * non-empty; this gate decides whether the remote calls below run at all.
     */
    public boolean hasNotifications() {
        return configProvider.getAppConfig() != null &&
                configProvider.getAppConfig().getK002() != null &&
                configProvider.getAppConfig().getK002().getNotification() != null &&
                !configProvider.getAppConfig().getK002().getNotification().isEmpty();
    }

    public void registerDevice(Callback callback) {

        if (hasNotifications()) {
            String packageName = context.getPackageName();
            String baseUrl = BaseApplication.getBaseUrl();
            // Parsed as (DemoLoginProperty value || no customer id) ? "" : customer id, so both
            // cases register with an empty account.
            String account = appSettings.getValue() || sessionManager.getCustomerId() == null ? "" : sessionManager.getCustomerId();
            String serial = "";
            // Encoded as 1 when notifications are enabled for this app and -1 otherwise, not 0.
            int notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : -1;
            deviceService.sendReport(packageName, baseUrl, notificationsEnabled, account, serial, new NotificationRepository.TradeCallback() {
                @Override
                public void onSuccess(RecordResponse data) {
                    // The callback fires before logging in both outcomes, so the caller's flow
                    // continues after an error too.
                    if (callback != null) {
                        callback.onComplete();
                    }
                    logger.logMessage(LogLevel.INFO, "SetDeviceManager", "set device success");
                }

                @Override
                public void onError(ResultException e) {
                    if (callback != null) {
                        callback.onComplete();
                    }
                    logger.logWithThrowable(LogLevel.ERROR, "SetDeviceManager", e.getMessage(), e);
                }
            });
        } else {
            // With no notifications configured nothing is sent, but the callback still completes
            // so callers are not left waiting.
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Outcomes are only logged, and the call is skipped without notice when notifications are not
     * configured.
     */
    public void markNotificationRead(String id) {
        if (hasNotifications()) {
            String packageName = context.getPackageName();
            String baseUrl = BaseApplication.getBaseUrl();

            // Only the id and the READ status code are filled; the remaining slots are passed as
            // null.
            deviceService.sendBulkMessage(packageName, baseUrl, id, null, null, NotificationItem.NotificationStatus.READ.getCode(), null, new NotificationRepository.ListCallback() {
                @Override
                public void onSuccess(RecordFlagResponse data) {
                    logger.logMessage(LogLevel.INFO, "SetDeviceManager", "Notification read success");
                }

                @Override
                public void onError(ResultException e) {
                    logger.logMessage(LogLevel.ERROR, "SetDeviceManager", "Notification read error");
                }
            });
        }
    }

    /**
     * Uses the same config gate. With notifications, completion waits for fetchUnreadCount;
     * without, stored notifications for the login type are cleared and the callback fires at once.
     */
    public void onLogin(LoginType loginType, Callback callback) {
        if (hasNotifications()) {
            fetchUnreadCount(callback);
        } else {
            deviceService.clearAllNotifications(loginType);
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Not gated by hasNotifications, so direct callers always reach the repository; the count is
     * only logged, and the callback completes after either success or error.
     */
    public void fetchUnreadCount(Callback callback) {
        deviceService.fetchDetails(context.getPackageName(), BaseApplication.getBaseUrl(), new NotificationRepository.DataCallback() {
            @Override
            public void onSuccess(CountResponse data) {
                logger.logMessage(LogLevel.INFO, "SetDeviceManager", "Unread message count = " + data.getNumber());
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onError(ResultException e) {
                logger.logWithThrowable(LogLevel.ERROR, "SetDeviceManager", e.getMessage(), e);
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }
}
