/*
 * Extends the shared push messaging service to re-register the device when its push token changes
 * and to refresh the unread count whenever a message arrives.
 */
package com.evrozo.mobileiq.service.push;

import com.google.firebase.messaging.RemoteMessage;
import com.evrozo.mobileiq.settings.DeviceManager;

import notification.push.PushMessagingService;

import javax.inject.Inject;

public class IQMessagingService extends PushMessagingService {
    @Inject
    DeviceManager pushHandler;


    @Override
    public void onNewToken(String s) {

        // The stored token is read before the base class handles the new one. A first token, when
        // nothing is stored yet, does not count as a change; only a differing earlier token does.
        boolean tokenChanged = false;
        if (!getTokenProperty().getValue().isEmpty() &&
                !getTokenProperty().getValue().equals(s))
        {
            tokenChanged = true;
        }

        super.onNewToken(s);

        if (tokenChanged)
            pushHandler.registerDevice(null);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // The unread count is fetched only when configuration is ready and notifications are on,
        // and before the base class processes the message.
        if (pushHandler.isConfigReady() && pushHandler.hasNotifications()) {
            pushHandler.fetchUnreadCount(null);
        }

        super.onMessageReceived(remoteMessage);

    }
}
