/*
 * Turns analyst messages from the default EventBus into system notifications. After register()
 * subscribes the instance, each MessengerNotificationEvent message is logged and parsed from JSON
 * into an AnalystNotification. Its title, body and routing keys are then passed to
 * PushNotificationManager.showNotification, together with the manager's own context.
 */
package h.d.e.push;

import android.os.Bundle;

import app.logging.LogLevel;
import app.logging.Logger;
import app.network.json.GsonConverter;

import com.belmenex.bridgemodule.models.response.notification.NotificationAction;
import com.belmenex.dumrul.eventbus.MessengerNotificationEvent;
import com.belmenex.dumrul.rest.models.notification.AnalystNotification;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AnalystPushListener {
    private Logger logger;
    private PushNotificationManager notifier;

    public AnalystPushListener(Logger logger, PushNotificationManager notifier) {
        this.logger = logger;
        this.notifier = notifier;
    }

    public void register() {
        EventBus.getDefault().register(this);
    }

    /**
     * Runs for each MessengerNotificationEvent posted to the default bus. If the message
     * deserializes to null, nothing is shown.
     */
    @Subscribe
    public void onMessengerNotificationEvent(MessengerNotificationEvent event) {
        logger.logMessage(LogLevel.INFO, "AnalistEventsManager", "PUSH MESAJ : " + event.getMessage());
        AnalystNotification notification = new GsonConverter().deserialize(event.getMessage(), AnalystNotification.class);

        Bundle extras = new Bundle();
        if (notification != null) {
            // The extras use the same keys that NotificationBundleParser.parse reads, with
            // messageId fixed at "-1".
            extras.putString("messageId", "-1");
            extras.putString("action", notification.getData().getAction());
            String title = notification.getMessage().getNotification().getTitle();
            String body = notification.getMessage().getNotification().getBody();

            // Only the news-detail action carries itemId. Any other action carries symbol instead;
            // for example, a symbol-detail push gets a symbol extra and no itemId.
            if (notification.getData().getAction().equals(NotificationAction.NEWS_DETAIL.getServiceKey()))
                extras.putString("itemId", notification.getData().getItemId());
            else
                extras.putString("symbol", notification.getData().getSymbol());

            notifier.showNotification(title, body, extras, notifier.getContext());
        }
    }
}
