package net.soltevik.logging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evrozo.mobileiq.network.tagging.BridgeRequestTagger;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.logging.LogLevel;
import app.logging.Logger;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptorTest {

    @Test
    public void bridgeTrafficIsLoggedWithCredentialsMasked() throws Exception {
        List<String> lines = new ArrayList<>();
        Logger logger = new Logger() {
            @Override
            public void logWithThrowable(LogLevel level, String tag, String message, Throwable throwable) {
                lines.add(tag + " " + message);
            }

            @Override
            public void logMessage(LogLevel level, String tag, String message) {
                lines.add(tag + " " + message);
            }
        };
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new BridgeRequestTagger(logger))
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), "{\"Result\":{\"SessionKey\":\"k1\"}}"))
                        .build())
                .build();
        FormBody form = new FormBody.Builder().add("MsgType", "A").add("Username", "ali").add("Password", "gizli123").add("Language", "TR").build();

        client.newCall(new Request.Builder().url("http://127.0.0.1:1/bridge/").post(form).build()).execute().close();

        String all = String.join("\n", lines);
        assertTrue(all.contains("BRIDGE-MsgType=A MsgType=A&Username=XXXXXX&Password=XXXXXX&Language=TR"));
        assertTrue(all.contains("{\"Result\":{\"SessionKey\":\"k1\"}}"));
        assertFalse(all.contains("gizli123"));
    }
}
