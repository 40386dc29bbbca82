/*
 * Receives Firebase messages, copies each data payload into a Bundle and hands it to the push
 * notification manager, filtering by action type when the manager is disabled. New registration
 * tokens are stored in the token property. Dependencies are injected in onCreate, before any
 * message or token callback uses them.
 */
package notification.push;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.PushTokenProperty;
import com.belmenex.bridgemodule.models.response.notification.NotificationAction;
import com.belmenex.bridgemodule.models.response.notification.NotificationModel;

import h.d.e.push.NotificationBundleParser;
import h.d.e.push.PushNotificationManager;

import java.util.Map;

public class PushMessagingService extends FirebaseMessagingService {

    NotificationBundleParser parser;
    public PushNotificationManager notifier;

    PushTokenProperty tokenProperty;

    @Override
    public void onCreate() {
        super.onCreate();
        dagger.android.AndroidInjection.inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Bundle data = new Bundle();
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            // Values are stored as Serializable strings, so readers must fetch them by key as
            // strings or serializables.
            data.putSerializable(entry.getKey(), entry.getValue());
        }
        // When the manager is enabled, every message is shown without parsing, so parsing happens
        // only in the disabled branch.
        if (notifier.isEnabled()) {
            notifier.showFirebaseNotification(remoteMessage, data, this);
        } else {
            // News and symbol detail pushes are not shown while the notifier is disabled
            NotificationModel model = parser.parse(data);
            if (!model.getNotificationAction().equals(NotificationAction.NEWS_DETAIL)
                    &&
                    !model.getNotificationAction().equals(NotificationAction.SYMBOL_DETAIL)) {
                notifier.showFirebaseNotification(remoteMessage, data, this);
            }
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        tokenProperty.setValue(s);
    }

    public PushTokenProperty getTokenProperty() {
        return tokenProperty;
    }
}
