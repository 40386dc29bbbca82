package app.license.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belmenex.bridgemodule.models.response.licensemodel.LicenseList;
import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobileiq.common.AppConstants;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.Session;
import app.auth.session.SessionTestApp;
import app.bridge.BridgeSession;
import app.task.ResultException;
import stubs.bridge.BridgeServer;
import stubs.config.ConfigServer;

/**
 * See licences; buy one: after the broker sign-in the licence screen lists the licences of the login
 * data, and the store link of the config (the one the update button opens) answers a purchase unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SessionTestApp.class)
public class LicensePresenterTest {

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

    static class Screen implements LicenseListView {
        List<LicenseList> shown;
        boolean empty;
        public void showLoading() { empty = true; }
        public void showLicenses(List<LicenseList> items) { shown = items; }
    }

    @Test
    public void signedInUserSeesLicencesAndTheStoreAnswersUnpaid() throws Exception {
        SessionTestApp app = (SessionTestApp) RuntimeEnvironment.getApplication();
        ConfigManager config = app.configManager();
        Session.Listener loaded = new Session.Listener();
        config.setListener(loaded);
        config.setConfigUrl(ConfigServer.configUrl());
        config.setAccountId(AppConstants.sourceId);
        config.switchLoginType(LoginType.KURUM);
        Session.await(() -> loaded.done);

        LoginManager loginManager = app.loginManager();
        String[] result = new String[1];
        loginManager.startBridgeLogin("demo", "demo123", "", false, new LoginManager.TwoFactorCallback() {
            public void onCodeRequired() { result[0] = "code"; }
            public void onError(ResultException e) { result[0] = "error"; }
            public void onSuccess() { result[0] = "ok"; }
        });
        Session.await(() -> result[0] != null);
        assertEquals("ok", result[0]);

        Screen screen = new Screen();
        LicensePresenterFactory.createPresenter(loginManager).attachView(screen);
        // demo's only licence in the stand-in's data is an expired Prime.
        assertEquals(1, screen.shown.size());
        assertEquals("Prime", screen.shown.get(0).getName());
        assertEquals(LicenseList.LicenseStatusType.CLOSE, screen.shown.get(0).getStatus());

        // The update button's link: K002.matriksStore with the session's token and market session id.
        String store = config.getAppConfig().getK002().getMatriksStore() + "&u=" + BridgeSession.getInstance().getPendingToken()
                + "&p=" + BridgeSession.getInstance().getMarketSessionId();
        HttpURLConnection buy = (HttpURLConnection) new URL(store).openConnection();
        buy.setRequestMethod("POST");
        buy.setDoOutput(true);
        buy.getOutputStream().close();
        assertEquals(402, buy.getResponseCode());
        assertTrue(loginManager.getLicenseList().get(0).getStatus() == LicenseList.LicenseStatusType.CLOSE);
    }
}
