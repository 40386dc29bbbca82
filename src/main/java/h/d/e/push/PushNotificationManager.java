/*
 * Posts Android system notifications that open the host activity, carrying the caller's extras.
 * showNotification takes an explicit title and body. showFirebaseNotification takes its text from
 * a Firebase RemoteMessage or from the "data" JSON extra, falling back to the channel settings.
 * Both methods create a random notification id, build the same kind of PendingIntent and create
 * the fixed "channelId" channel on Android O and later before posting. The Dagger factory and
 * members injector fill logger and parser after construction.
 */
package h.d.e.push;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import app.nav.BaseApplication;
import app.logging.LogLevel;
import app.logging.Logger;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationManager {
    /**
     * Stored at construction. AnalystPushListener passes it back into showNotification through
     * getContext().
     */
    private Context context;
    private String channelName;
    private String channelDescription;
    private int smallIcon;
    /**
     * Neither show method checks this flag.
     */
    private boolean enabled = true;
    private int lightColor;
    /**
     * The back-stack PendingIntent branch runs only when this is true; it is false by default.
     */
    private boolean backStackEnabled;

    /**
     * When true, showNotification posts an AnalystEvent on the default EventBus before building
     * the notification.
     */
    private boolean analystEventsEnabled;

    /**
     * Package-private so PushNotificationManager_MembersInjector can set it after construction. It
     * stays null when the class is built with the constructor alone.
     */
    Logger logger;

    NotificationBundleParser parser;

    /**
     * Runs before every post on API 26 and later, using the name, description and light colour
     * from the setters. Set those values before the first notification.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(NotificationManager notificationManager) {
        String name = getChannelName();
        String description = getChannelDescription();
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel mChannel = new NotificationChannel("channelId", name, importance);
        mChannel.setDescription(description);
        mChannel.enableLights(true);
        // Sets the notification light color for notifications posted to this
        // channel, if the device supports this feature.
        mChannel.setLightColor(getLightColor());
        mChannel.enableVibration(true);
        // In a vibration pattern, the first value is the delay before vibrating starts, and after
        // that the values alternate between on and off durations in milliseconds.
        mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        notificationManager.createNotificationChannel(mChannel);
    }

    public PushNotificationManager(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getChannelDescription() {
        return channelDescription;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getLightColor() {
        return lightColor;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public boolean isAnalystEventsEnabled() {
        return analystEventsEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAnalystEventsEnabled(boolean analystEventsEnabled) {
        this.analystEventsEnabled = analystEventsEnabled;
    }

    public void setChannelDescription(String channelDescription) {
        this.channelDescription = channelDescription;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setChannelId(String channelId) {
        // Ignored: notifications always use the fixed "channelId" channel.
    }

    public void setLightColor(int lightColor) {
        this.lightColor = lightColor;
    }

    public void setPriority(int priority) {
        // Ignored.
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    /**
     * The extras go unchanged into the launch intent, so the host activity receives keys such as
     * action, itemId or symbol.
     */
    public void showNotification(String title, String body, Bundle extras, Context context) {
        if (isAnalystEventsEnabled())
            EventBus.getDefault().post(new AnalystEvent(true));

        // The value falls in 0 to 2147483646. It serves both as the notify id and as the
        // PendingIntent request code, so separate notifications usually keep their own extras
        // instead of overwriting each other.
        int notificationId = new Random().nextInt(Integer.MAX_VALUE);
        Intent intent = new Intent(context, BaseApplication.getHostActivityClass());
        intent.putExtras(extras);
        intent.putExtra("notificationId", notificationId);
        PendingIntent resultPendingIntent;
        if (backStackEnabled) {
            // The stack builder object will contain an artificial back stack for
            // the started Activity.
            // This ensures that navigating backward from the Activity leads out of
            // your app to the Home screen.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

            stackBuilder.addNextIntentWithParentStack(intent);
            // FLAG_UPDATE_CURRENT replaces the extras of a pending intent that already has the
            // same request code.
            resultPendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // FLAG_ONE_SHOT makes this intent usable only once, so a second tap on a stale copy
            // does nothing.
            resultPendingIntent = PendingIntent.getActivities(context, notificationId, new Intent[]{intent}, PendingIntent.FLAG_ONE_SHOT);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null. In that case nothing is posted, but the AnalystEvent
        // above has already been sent.
        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                createChannel(notificationManager);

            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channelId");
            builder.setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getSmallIcon() : getSmallIcon());
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(body);
            builder.setStyle(bigTextStyle);
            builder.setContentText(body);
            builder.setContentTitle(title);
            // Auto-cancel removes the notification as soon as the user taps it.
            builder.setAutoCancel(true);
            builder.setSound(notificationSound);
            builder.setContentIntent(resultPendingIntent);
            builder.setTicker(body);
            notificationManager.notify(notificationId, builder.build());
        }
    }

    /**
     * The title falls back from remoteMessage.getNotification().getBody(), to the alert field of the
     * data JSON, to the channel description. The message falls back from
     * remoteMessage.getNotification().getTitle() to the channel name.
     */
    public void showFirebaseNotification(RemoteMessage remoteMessage, Bundle extras, Context context) {
        String title = getChannelDescription();
        String message = getChannelName();
        int notificationId = new Random().nextInt(Integer.MAX_VALUE);
        Intent intent = new Intent(context, BaseApplication.getHostActivityClass());
        intent.putExtras(extras);
        intent.putExtra("notificationId", notificationId);
        PendingIntent resultPendingIntent;
        if (backStackEnabled) {
            // The stack builder object will contain an artificial back stack for
            // the started Activity.
            // This ensures that navigating backward from the Activity leads out of
            // your app to the Home screen.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

            stackBuilder.addNextIntentWithParentStack(intent);
            resultPendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            resultPendingIntent = PendingIntent.getActivities(context, notificationId, new Intent[]{intent}, PendingIntent.FLAG_ONE_SHOT);
        }

        // Stays empty if "data" is missing, empty, lacks "alert" or is not valid JSON, because
        // optString returns "" for a missing key.
        String data = "";
        if (extras.containsKey("data")) {
            try {
                String payload = extras.getString("data");
                if (payload != null && !payload.isEmpty()) {
                    // The logger is field-injected and may be null if the instance was built
                    // without the members injector.
                    if(logger != null) {
                        logger.logMessage(LogLevel.INFO, "NotificationSettingManager", "Firebase PUSH MESAJ : " + payload);
                    }
                    JSONObject obj = new JSONObject(payload);
                    data = obj.optString("alert");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null) {
            title = remoteMessage.getNotification().getBody();
        }
        else if(!data.isEmpty()){
            title = data;
        }

        if(remoteMessage.getNotification() != null && remoteMessage.getNotification().getTitle() != null) {
            message = remoteMessage.getNotification().getTitle();
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                createChannel(notificationManager);

            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channelId");
            builder.setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getSmallIcon() : getSmallIcon());
            builder.setContentTitle(message);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(title);
            builder.setStyle(bigTextStyle);
            builder.setContentText(title);
            builder.setAutoCancel(true);
            builder.setSound(notificationSound);
            builder.setContentIntent(resultPendingIntent);
            builder.setTicker(title);
            notificationManager.notify(notificationId, builder.build());
        }
    }

    /**
     * Inner event posted on the default EventBus by showNotification. It is always posted with
     * enabled set to true.
     */
    public class AnalystEvent {
        private boolean enabled;

        AnalystEvent(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
