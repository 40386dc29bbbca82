/*
 * Drives SsoCheckClient end to end against the local bridge server. A state string is fetched from
 * the server's login page, then checked twice through the client. The first check must succeed
 * with a user reference and a non-empty hash. The second must fail with Unauthorized, so each
 * state can be used only once.
 */
package app.sso.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evrozo.mobile.mtxbussinessinteractions.data.sso.GarantiCredentialRequest;
import com.evrozo.mobile.mtxbussinessinteractions.data.sso.GarantiCredentialResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import app.data.remote.FileDataSourceImpl;
import net.soltevik.CallResult;
import retrofit2.Retrofit;
import stubs.bridge.BridgeServer;

/**
 * SSO sign-in, the step after the bank's login page: the client state handed back in the deep
 * link is checked once at SSOCheckState.aspx and yields the user reference and hash (COD:0), a
 * second check of the same state is refused (COD:1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SsoCheckClientTest {

    @BeforeClass
    public static void startBridge() {
        // One server serves every test in the class and is stopped after all of them.
        BridgeServer.start();
    }

    @AfterClass
    public static void stopBridge() {
        BridgeServer.stop();
    }

    /**
     * Runs one check and waits for its callback. Each of up to 500 rounds drains the Robolectric
     * main looper so callbacks posted there run, then sleeps 10 ms. That gives about five seconds
     * before it returns null.
     */
    private static CallResult<GarantiCredentialResponse> check(SsoCheckClient client, String state) throws Exception {
        AtomicReference<CallResult<GarantiCredentialResponse>> out = new AtomicReference<>();
        client.execute(new GarantiCredentialRequest(BridgeServer.url() + "sso/", state), out::set);
        for (int i = 0; i < 500 && out.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return out.get();
    }

    @Test
    public void stateFromTheLoginPageSignsInOnce() throws Exception {
        // The login page's response body is the state string itself, read whole as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(BridgeServer.url() + "sso/Login.aspx?user=demo&password=demo123").openConnection();
        String state;
        try (InputStream in = c.getInputStream()) {
            state = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        SsoCheckClient client = new SsoCheckClient(new FileDataSourceImpl(new Retrofit.Builder().baseUrl(BridgeServer.url()).build()));

        CallResult<GarantiCredentialResponse> first = check(client, state);
        assertTrue(first.isSuccess());
        assertEquals("demo", first.getValue().getUserReference());
        assertFalse(first.getValue().getUserHash().isEmpty());

        // Same state again: the server refuses it, and the error message is compared as is.
        CallResult<GarantiCredentialResponse> again = check(client, state);
        assertFalse(again.isSuccess());
        assertEquals("Unauthorized", again.getError().getMessage());
    }
}
