/*
 * Checks that user preferences saved on the bridge are returned by the next load. The test first
 * loads the config and signs in, then reads the user config through UserConfigUseCase. It changes
 * the portfolio timeout in the K002 block, saves it with UserConfigInteractor, and loads again.
 * Both servers run for the whole class.
 */
package app.auth.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobile.mtxbussinessinteractions.data.userconfig.K002;
import com.evrozo.mobile.mtxbussinessinteractions.data.userconfig.UserConfig;
import com.evrozo.mobileiq.common.AppConstants;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import app.task.TaskResult;
import app.usecase.UserConfigInteractor;
import app.usecase.UserConfigUseCase;
import stubs.bridge.BridgeServer;
import stubs.config.ConfigServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = SessionTestApp.class)
public class UserConfigTest {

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
     * The same singleton use case serves every call, and setValue replaces its parameters each
     * time. The parameters come from the user-config section of the loaded AppConfig, so the
     * config must already be loaded. The method waits until the result callback has stored a
     * TaskResult.
     */
    private static TaskResult<UserConfig> load(SessionTestApp app) {
        AtomicReference<TaskResult<UserConfig>> result = new AtomicReference<>();
        UserConfigUseCase useCase = app.userConfigUseCase();
        useCase.setValue(new UserConfigUseCase.UserConfigParams(app.configManager().getAppConfig().getUserConfig()));
        useCase.execute(result::set);
        Session.await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void preferencesSavedOnTheBridgeComeBackOnTheNextLoad() {
        SessionTestApp app = (SessionTestApp) RuntimeEnvironment.getApplication();
        ConfigManager configManager = app.configManager();
        Session.Listener loaded = new Session.Listener();
        configManager.setListener(loaded);
        configManager.setConfigUrl(ConfigServer.configUrl());
        configManager.setAccountId(AppConstants.sourceId);
        // The load and the sign-in must both finish before the user config is read, because the
        // load depends on the bridge session the sign-in creates.
        configManager.switchLoginType(LoginType.KURUM);
        Session.await(() -> loaded.done);
        LoginManagerTest.Outcome in = new LoginManagerTest.Outcome();
        app.loginManager().startBridgeLogin("demo", "demo123", "", false, in);
        Session.await(() -> in.result != null);

        // First load: nothing stored yet, the preferences are the config's defaults (k010: 900 s, a quarter of an hour).
        TaskResult<UserConfig> first = load(app);
        assertTrue(first.isSuccess());
        K002 prefs = first.getValue().getK002();
        assertEquals(900, prefs.getData().getPortfolioTimeout());

        // The same K002 object that came back from the first load is changed and then sent as the
        // save request.
        prefs.getData().setPortfolioTimeout(300);
        AtomicReference<TaskResult<UserConfigInteractor.UserConfigResult>> saved = new AtomicReference<>();
        UserConfigInteractor saver = app.userConfigInteractor();
        // The save carries the login type as well, which is the same KURUM used to load the config
        // and sign in.
        saver.setValue(new UserConfigInteractor.UserConfigRequest(prefs, LoginType.KURUM));
        saver.saveK002Setting(saved::set);
        Session.await(() -> saved.get() != null);
        assertTrue(saved.get().isSuccess());

        // A fresh load returns 300, not the default 900, so the value must have come back from the
        // bridge rather than from the config defaults.
        assertEquals(300, load(app).getValue().getK002().getData().getPortfolioTimeout());
    }
}
