package app.logsend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.PushTokenProperty;
import com.evrozo.mobileiq.common.AppConstants;

import net.lingala.zip4j.core.ZipFile;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.auth.session.ConfigManager;
import app.auth.session.Session;
import app.auth.session.SessionTestApp;
import app.format.LocaleFormatterProvider;
import app.registration.storage.UserInformationStorage;
import app.support.AesGcmCipher;
import h.d.d.d.h.logging.android.FileLogTarget;
import stubs.config.ConfigServer;

/**
 * Send logs by e-mail: the app's log folder is zipped with the password the config's logInfo gives
 * and handed, with the config's recipients, to an ACTION_SEND chooser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SessionTestApp.class)
public class LogSendPresenterTest {

    @BeforeClass
    public static void startConfig() throws Exception {
        ConfigServer.start();
    }

    @AfterClass
    public static void stopConfig() {
        ConfigServer.stop();
    }

    static class Screen implements RegistrationView {
        Intent started;
        public void showSuccessMessage(String message) { }
        public void showToast(String message) { }
        public void onViewReady() { }
        public void hideLoader() { }
        public void showErrorMessage(String message) { }
        public void showLoader() { }
        public void startIntent(Intent intent) { started = intent; }
    }

    @Test
    public void zippedLogFolderGoesToTheMailChooser() throws Exception {
        SessionTestApp app = (SessionTestApp) RuntimeEnvironment.getApplication();
        ConfigManager config = app.configManager();
        Session.Listener loaded = new Session.Listener();
        config.setListener(loaded);
        config.setConfigUrl(ConfigServer.configUrl());
        config.setAccountId(AppConstants.sourceId);
        config.switchLoginType(LoginType.HAVUZ);
        Session.await(() -> loaded.done);

        // The file logger publishes its folders in the session store; one day's log in it.
        new FileLogTarget("iq", 7, app.getFilesDir(), null, app.storage(), null);
        File logDir = new File(app.getFilesDir(), "log");
        logDir.mkdirs();
        Files.write(new File(logDir, "2026-12-15.txt").toPath(), "order sent".getBytes(StandardCharsets.UTF_8));

        LogSendPresenter presenter = new LogSendPresenter(new PushTokenProperty(app.storage()), config, app.storage(),
                app.clientIdentity(), app.logger(), new UserInformationStorage(app.storage()), LocaleFormatterProvider.createFormatter());
        presenter.attachView(new Screen());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter.submitBasicRegistration("Log", "demo", "demo@127.0.0.1", app.getPackageName(), activity, "1.0.6", false);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(new String[]{"support@127.0.0.1"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(app.getPackageName() + ".fileprovider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(app.clientIdentity().getClientId()));

        ZipFile zip = new ZipFile(new File(app.getFilesDir(), "zip/Log.zi"));
        assertTrue(zip.isEncrypted());
        zip.setPassword(AesGcmCipher.sha256Hex(app.clientIdentity().getCryptoKey() + "iqlog"));
        File out = new File(app.getCacheDir(), "unzipped");
        zip.extractAll(out.getPath());
        assertEquals("order sent", new String(Files.readAllBytes(new File(out, "log/2026-12-15.txt").toPath()), StandardCharsets.UTF_8));
    }
}
