/*
 * Signs in as a broker user through SessionTestApp against local config and bridge servers. It
 * then builds a CompanyPasswordPresenter the way the generated injector would and attaches a proxy
 * view that logs every call. A wrong old password must produce a single showError call. The
 * sign-in helper loads config and picks a company only when none is loaded, so it can be called
 * more than once per app.
 */
package com.evrozo.mobileiq.view;

import static org.junit.Assert.assertEquals;

import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobileiq.common.AppConstants;
import com.evrozo.mobileiq.view.changepassword.BaseChangeCompanyPasswordPresenter_MembersInjector;
import com.evrozo.mobileiq.view.changepassword.ChangeCompanyPasswordView;
import com.evrozo.mobileiq.view.changepassword.CompanyPasswordPresenter;
import com.evrozo.mobileiq.view.changepassword.CompanyPasswordPresenter_Factory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.Session;
import app.auth.session.SessionTestApp;
import app.task.ResultException;
import stubs.bridge.BridgeServer;
import stubs.config.ConfigServer;

/**
 * Account screens' jobs through the presenters the DI root (AppComponentImpl) injects into
 * CompanyPasswordFragment, against the bridge stand-in (the SMS code sign-in runs from the start: SessionJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SessionTestApp.class)
public class AccountScreensTest {

    /**
     * Both servers restart around every test, not once per class.
     */
    @Before
    public void startStandIns() throws Exception {
        ConfigServer.start();
        BridgeServer.start();
    }

    @After
    public void stopStandIns() {
        // Stopped in the reverse order of starting.
        BridgeServer.stop();
        ConfigServer.stop();
    }

    /** Config loaded, the broker chosen (as CompanySelectionFragment does), then the broker sign-in; returns its outcome. */
    private static String brokerSignIn(SessionTestApp app, String user, String password) {
        ConfigManager config = app.configManager();
        // Config and company choice are done once; a later call reuses them and goes straight to
        // the bridge sign-in.
        if (config.getAppConfig() == null) {
            Session.Listener loaded = new Session.Listener();
            config.setListener(loaded);
            config.setConfigUrl(ConfigServer.configUrl());
            config.setAccountId(AppConstants.sourceId);
            config.switchLoginType(LoginType.KURUM);
            // Blocks until the config listener reports done.
            Session.await(() -> loaded.done);
            // The first company in the loaded list is the one chosen.
            app.companyLoginManager().selectCompany(app.companyLoginManager().getCompanies().get(0).getId(), null);
        }
        // One-slot array so the anonymous callback can write the outcome: code, error or ok.
        String[] in = new String[1];
        app.loginManager().startBridgeLogin(user, password, "", false, new LoginManager.TwoFactorCallback() {
            public void onCodeRequired() { in[0] = "code"; }
            public void onError(ResultException e) { in[0] = "error"; }
            public void onSuccess() { in[0] = "ok"; }
        });
        // Waits for any of the three outcomes; a two-factor request also ends the wait, returning
        // code.
        Session.await(() -> in[0] != null);
        return in[0];
    }

    /** A view that records each call with its first argument. */
    @SuppressWarnings("unchecked")
    private static <V> V recorder(Class<V> type, List<String> calls) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Each entry is the method name, followed by = and the last argument when arguments
            // are present; every call returns null.
            calls.add(method.getName() + (args != null && args.length > 0 ? "=" + args[args.length - 1] : ""));
            return null;
        });
    }

    /** The from-start change (broker menu -> new password taken) is SessionJobsTest's; here the wrong old password. */
    @Test
    public void brokerPasswordChangeRefusesAWrongOldPassword() {
        SessionTestApp app = (SessionTestApp) RuntimeEnvironment.getApplication();
        assertEquals("ok", brokerSignIn(app, "demo", "demo123"));
        // Done by hand with the generated factory and members injector, giving the presenter its
        // login repository, logger and key provider.
        CompanyPasswordPresenter presenter = CompanyPasswordPresenter_Factory.newCompanyPasswordPresenter(app.loginManager());
        BaseChangeCompanyPasswordPresenter_MembersInjector.injectLoginRepository(presenter, app.companyLoginManager());
        BaseChangeCompanyPasswordPresenter_MembersInjector.injectLogger(presenter, app.logger());
        BaseChangeCompanyPasswordPresenter_MembersInjector.injectKeyProvider(presenter, app.clientIdentity());
        // Copy-on-write, so appends from any thread are seen by the assert.
        List<String> calls = new CopyOnWriteArrayList<>();
        presenter.attachView(recorder(ChangeCompanyPasswordView.class, calls));

        presenter.submitPasswordChange("wrong12", "newpass1", "newpass1");
        // The wrong old password yields exactly one showError call, whose last argument prints as
        // empty.
        assertEquals("[showError=]", calls.toString());
    }
}
