/*
 * Signs in to the local bridge server with a user and password, then signs out again, through the
 * LoginManager that SessionTestApp builds. The config has to be loaded first, so signedInConfig
 * runs the same load as ConfigManagerTest before handing over the manager. Outcome records
 * whichever callback arrives, and Session.await polls it until it is set.
 */
package app.auth.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.evrozo.mobileiq.common.AppConstants;

import app.bridge.BridgeSession;
import app.task.ResultException;
import stubs.bridge.BridgeServer;
import stubs.config.ConfigServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = SessionTestApp.class)
public class LoginManagerTest {

    /**
     * The config server starts first and stops last, with the bridge server in between on both
     * sides.
     */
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

    /**
     * One class serves as both the two-factor and the logout callback. result is volatile because
     * the callbacks may run on a thread other than the test's. Its value tells which callback
     * fired: "ok", "code", or "error: " plus the message.
     */
    static final class Outcome implements LoginManager.TwoFactorCallback, LoginManager.LogoutCallback {
        volatile String result;

        /**
         * A login that asks for a code leaves "code" here. The sign-in test below would then fail
         * on its "ok" check, so it relies on the server not asking for one.
         */
        @Override public void onCodeRequired() { result = "code"; }
        @Override public void onError(ResultException e) { result = "error: " + e.getMessage(); }
        @Override public void onSuccess() { result = "ok"; }
    }

    /**
     * Waits for the config to finish loading, whatever the outcome, and only then returns the
     * manager. The login calls need the bridge address that comes from that config.
     */
    private LoginManager signedInConfig() {
        SessionTestApp app = (SessionTestApp) RuntimeEnvironment.getApplication();
        ConfigManager configManager = app.configManager();
        Session.Listener loaded = new Session.Listener();
        configManager.setListener(loaded);
        configManager.setConfigUrl(ConfigServer.configUrl());
        configManager.setAccountId(AppConstants.sourceId); // as the splash passes it
        configManager.switchLoginType(LoginType.KURUM);
        Session.await(() -> loaded.done);
        return app.loginManager();
    }

    @Test
    public void signsInWithUserAndPasswordAndOut() {
        LoginManager loginManager = signedInConfig();

        Outcome in = new Outcome();
        // User "demo" with password "demo123", an empty third string and false. The outcome must
        // be "ok" for the rest of the test to run.
        loginManager.startBridgeLogin("demo", "demo123", "", false, in);
        Session.await(() -> in.result != null);
        assertEquals("ok", in.result);
        assertTrue(loginManager.isSessionActive());
        // The sub-account id is read from BridgeSession after sign-in, so it must come from the
        // bridge server's login answer.
        assertEquals("100200", BridgeSession.getInstance().getSubAccountId());

        Outcome out = new Outcome();
        // Uses the same login type the config was loaded with. After "ok", isSessionActive must
        // turn false.
        loginManager.logout(LoginType.KURUM, out);
        Session.await(() -> out.result != null);
        assertEquals("ok", out.result);
        assertFalse(loginManager.isSessionActive());
    }
}
