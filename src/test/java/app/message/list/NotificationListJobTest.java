package app.message.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belmenex.bridgemodule.models.response.NotificationListResponseItem;
import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobileiq.common.AppConstants;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.NotificationRepository;
import app.auth.session.SessionTestApp;
import app.interactions.account.LogoutInteractionProvider;
import app.interactions.account.NotificationInteractionProvider;
import app.interactions.account.SessionInteractionProvider;
import app.logging.CompositeLogger;
import app.task.ResultException;
import h.d.d.f.b.a.error.ErrorHandler;
import stubs.bridge.BridgeServer;
import stubs.config.ConfigServer;

/**
 * Notification list over the bridge: signed in as demo, the first page (a call with only the
 * common fields) and the unread count come through NotificationRepository; a logout afterwards
 * (the same form) still signs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SessionTestApp.class)
public class NotificationListJobTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        ConfigServer.start();
        BridgeServer.start();
    }

    @AfterClass
    public static void stopStandIns() {
        BridgeServer.stop();
        ConfigServer.stop();
    }

    @Test
    public void firstPageAndUnreadCountOfTheSignedInUser() {
        SessionTestApp app = (SessionTestApp) RuntimeEnvironment.getApplication();
        ConfigManager configManager = app.configManager();
        boolean[] loaded = new boolean[1];
        configManager.setListener(new ConfigManager.ConfigListener() {
            @Override public void onErrorMessage(String message) { loaded[0] = true; }
            @Override public void onFailure(ResultException e) { loaded[0] = true; }
            @Override public void onConfigReady() { loaded[0] = true; }
        });
        configManager.setConfigUrl(ConfigServer.configUrl());
        configManager.setAccountId(AppConstants.sourceId);
        configManager.switchLoginType(LoginType.KURUM);
        await(() -> loaded[0]);
        LoginManager loginManager = app.loginManager();
        String[] in = new String[1];
        loginManager.startBridgeLogin("demo", "demo123", "", false, new LoginManager.TwoFactorCallback() {
            @Override public void onCodeRequired() { in[0] = "code"; }
            @Override public void onError(ResultException e) { in[0] = "error"; }
            @Override public void onSuccess() { in[0] = "ok"; }
        });
        await(() -> in[0] != null);
        assertEquals("ok", in[0]);

        ErrorHandler errors = new ErrorHandler(app, new CompositeLogger());
        NotificationRepository repository = new NotificationRepository(SessionInteractionProvider.newInstance(errors),
                NotificationInteractionProvider.newInstance(errors), null, null, LogoutInteractionProvider.newInstance(errors),
                null, null, null, null, null, null, null, configManager);
        Object[] page = new Object[1];
        repository.fetchNotifications(com.belmenex.bridgemodule.models.LoginType.KURUM, null, new NotificationRepository.NotificationListCallback() {
            @Override public void onSuccess(NotificationListResponseItem response) { page[0] = response; }
            @Override public void onError(ResultException error) { page[0] = error; }
        });
        await(() -> page[0] != null);
        assertFalse(String.valueOf(page[0] instanceof ResultException ? ((ResultException) page[0]).getMessage() : ""), page[0] instanceof ResultException);
        NotificationListResponseItem first = (NotificationListResponseItem) page[0];
        assertEquals(5, first.getNotificationItems().size());
        assertEquals("9001", first.getNotificationItems().get(0).getRecordID());

        Object[] unread = new Object[1];
        repository.clearNotifications(com.belmenex.bridgemodule.models.LoginType.KURUM, new NotificationRepository.IntCallback() {
            @Override public void onSuccess(int value) { unread[0] = value; }
            @Override public void onError(ResultException error) { unread[0] = error; }
        });
        await(() -> unread[0] != null);
        assertEquals(5, unread[0]);
        assertTrue(loginManager.isSessionActive());

        String[] out = new String[1];
        loginManager.logout(LoginType.KURUM, new LoginManager.LogoutCallback() {
            @Override public void onError(ResultException e) { out[0] = "error"; }
            @Override public void onSuccess() { out[0] = "ok"; }
        });
        await(() -> out[0] != null);
        assertEquals("ok", out[0]);
        assertFalse(loginManager.isSessionActive());
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }
}
