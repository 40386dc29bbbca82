package com.evrozo.mobileiq.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobileiq.common.AppConstants;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.Session;
import app.auth.session.SessionTestApp;
import app.auth.session.UserSettings;
import app.settings.push.PushSettingSaverFactory;
import app.task.ResultException;
import app.usecase.UserConfigInteractor;
import app.usecase.UserConfigUseCase;
import stubs.bridge.BridgeServer;
import stubs.config.ConfigServer;

/**
 * Settings screens saving and reloading: the push settings switch is saved on the bridge and shown
 * again when the screen reloads its settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SessionTestApp.class)
public class SettingsScreensTest {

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

    /** Broker sign-in, then the user's settings loaded (as the session login does). */
    private static UserSettings signedInSettings(SessionTestApp app) {
        ConfigManager config = app.configManager();
        Session.Listener loaded = new Session.Listener();
        config.setListener(loaded);
        config.setConfigUrl(ConfigServer.configUrl());
        config.setAccountId(AppConstants.sourceId);
        config.switchLoginType(LoginType.KURUM);
        Session.await(() -> loaded.done);
        LoginManager loginManager = app.loginManager();
        String[] in = new String[1];
        loginManager.startBridgeLogin("demo", "demo123", "", false, new LoginManager.TwoFactorCallback() {
            public void onCodeRequired() { in[0] = "code"; }
            public void onError(ResultException e) { in[0] = "error"; }
            public void onSuccess() { in[0] = "ok"; }
        });
        Session.await(() -> in[0] != null);
        assertEquals("ok", in[0]);
        // The user's settings are loaded after the sign-in (as the session login does).
        UserConfigUseCase userConfig = app.userConfigUseCase();
        userConfig.setValue(new UserConfigUseCase.UserConfigParams(config.getAppConfig().getUserConfig()));
        boolean[] ready = new boolean[1];
        userConfig.execute(result -> ready[0] = true);
        Session.await(() -> ready[0]);

        return new UserSettings(config, loginManager,
                new UserConfigInteractor(app.errorHandler(), loginManager, config, app.companyLoginManager()),
                PushSettingSaverFactory.newInstance(app.errorHandler()));
    }

    @Test
    public void orderNotificationSwitchIsSavedAndReloaded() {
        SessionTestApp app = (SessionTestApp) RuntimeEnvironment.getApplication();
        UserSettings settings = signedInSettings(app);
        PushNotificationPresenterImp presenter = new PushNotificationPresenterImp(app.loginManager(), settings);
        List<String> calls = new ArrayList<>();
        presenter.attachView((PushNotificationView) Proxy.newProxyInstance(PushNotificationView.class.getClassLoader(),
                new Class<?>[]{PushNotificationView.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args != null && args.length == 1 && args[0] instanceof Boolean ? "=" + args[0] : ""));
                    return null;
                }));

        presenter.saveSettings(true);
        Session.await(() -> calls.contains("onSaved") || calls.contains("showError"));
        assertTrue(calls.toString(), calls.contains("onSaved"));

        presenter.loadSettings();
        assertTrue(calls.toString(), calls.contains("setOrderChecked=true"));
    }
}
