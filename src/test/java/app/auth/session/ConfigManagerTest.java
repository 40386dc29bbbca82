/*
 * Runs ConfigManager as SessionTestApp builds it against a local config server, on the Robolectric
 * runtime. Each test sets a listener, a config URL and the account id, then calls switchLoginType
 * to start the load. Session.await then waits until the listener reports success or failure, and
 * the test checks the resulting ConfigState.
 */
package app.auth.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobileiq.common.AppConstants;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.AppConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.bridge.BridgeSession;
import stubs.Ports;
import stubs.config.ConfigServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = SessionTestApp.class)
public class ConfigManagerTest {

    /**
     * Started once for the whole class, so both tests share the same running server and must not
     * depend on each other's order.
     */
    @BeforeClass
    public static void startStandIn() throws Exception {
        ConfigServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        ConfigServer.stop();
    }

    @Test
    public void loadsTheConfigFromTheConfigHostAndPointsTheBridgeAtIt() {
        SessionTestApp app = (SessionTestApp) RuntimeEnvironment.getApplication();
        ConfigManager configManager = app.configManager();
        Session.Listener listener = new Session.Listener();
        // The listener is attached before switchLoginType, because that call starts the load whose
        // outcome the listener receives.
        configManager.setListener(listener);
        configManager.setConfigUrl(ConfigServer.configUrl());
        configManager.setAccountId(AppConstants.sourceId);

        configManager.switchLoginType(LoginType.KURUM);
        Session.await(() -> listener.done);

        assertEquals(null, listener.error);
        assertEquals(ConfigManager.ConfigState.CONFIG_READY, configManager.getState());
        AppConfig config = configManager.getAppConfig();
        assertNotNull(config.getSelectedCompanyConfiguration());
        // Loading the config also hands the bridge address from it to BridgeSession. Here that
        // address is expected to be the local bridge port's URL.
        assertEquals(Ports.url(Ports.BRIDGE), BridgeSession.getInstance().getPendingMessage());
    }

    @Test
    public void withoutAnAnswerOrACachedCopyTheConfigStaysNotReady() {
        ConfigManager configManager = ((SessionTestApp) RuntimeEnvironment.getApplication()).configManager();
        Session.Listener listener = new Session.Listener();
        configManager.setListener(listener);
        // A path the config server has no file for, so the download fails. With nothing cached
        // either, the manager cannot become ready.
        configManager.setConfigUrl(Ports.url(Ports.CONFIG) + "mobile/config/missing.json");
        configManager.setAccountId(AppConstants.sourceId);

        configManager.switchLoginType(LoginType.KURUM);
        Session.await(() -> listener.done);

        // The failure may come in as a message string or as a ResultException. Either way, the
        // listener's error field is set.
        assertNotNull(listener.error);
        assertEquals(ConfigManager.ConfigState.CONFIG_NOT_READY, configManager.getState());
    }
}
