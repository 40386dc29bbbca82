package notification.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.PushTokenProperty;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.storage.KeyValueStore;
import app.storage.SharedPreferencesStore;
import app.storage.StorageLocations;
import h.d.e.push.NotificationBundleParser_Factory;
import h.d.e.push.PushNotificationManager;
import stubs.push.PushServer;

/**
 * A push reaching the app's messaging service through the FCM stand-in: the token is stored, and a
 * news push is held back while the notifier is switched off. The service's fields are set through
 * PushServiceInjector, as the (missing) Dagger graph would; the Application is a plain one until
 * MatriksIqApplication compiles, so onCreate (AndroidInjection) is not run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushMessagingServiceTest {

    @After
    public void tearDown() {
        PushServer.stop();
    }

    @Test
    public void tokenIsStoredAndNewsPushIsHeldWhileNotifierIsOff() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        KeyValueStore session = new SharedPreferencesStore(context.getSharedPreferences("session", Context.MODE_PRIVATE));
        StorageLocations storage = new StorageLocations() {
            @Override
            public KeyValueStore getSessionStore() {
                return session;
            }
        };
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).get();
        PushNotificationManager notifier = new PushNotificationManager(context);
        notifier.setEnabled(false);
        PushServiceInjector.setNotifier(service, notifier);
        PushServiceInjector.setParser(service, NotificationBundleParser_Factory.newInstance());
        PushServiceInjector.setTokenProperty(service, new PushTokenProperty(storage));
        PushServer.start();
        PushServer push = PushServer.shared();

        String token = push.attach(service);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(token, service.getTokenProperty().getValue());

        assertEquals(200, send(push.url(), "{\"message\":{\"token\":\"" + token
                + "\",\"data\":{\"action\":\"NEWS_DETAIL\",\"symbol\":\"ASELS\",\"newsId\":\"n1003\"}}}"));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    private static int send(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }
}
