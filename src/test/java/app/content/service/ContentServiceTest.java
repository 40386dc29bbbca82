/*
 * Runs a local HTTP server with two paths, one answering every request with a fixed JSON content
 * reply and one answering 404 with no body, and points ContentService at it. Both calls pass
 * absolute URLs built from the server's port. Results from both calls collect in one list guarded
 * by its own monitor, and await blocks until the expected count arrives or ten seconds pass.
 */
package app.content.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.exception.BaseApiException;
import app.exception.ResponseHeaderException;
import app.models.content.ContentResponse;
import net.renladex.ErrorAwareCallback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * CMS getContent over JSON-RPC: the body sent, the reply parsed, and HTTP errors mapped to the
 * app's exceptions by net.renladex.ResultMapper.
 */
public class ContentServiceTest {

    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void getContentPostsJsonRpcAndMapsHttpErrors() throws Exception {
        List<String> bodies = new ArrayList<>();
        // Port 0 lets the system pick a free port, and the port actually used is read back from
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cms", ex -> {
            // Request bodies are recorded so the test can check the JSON-RPC method name and the
            // jwt token that loadContent put into the body.
            bodies.add(read(ex.getRequestBody()));
            byte[] out = "{\"imagePath\":\"/img/\",\"errFlag\":false}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.createContext("/missing", ex -> {
            // A response length of -1 sends the 404 with no body.
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // callbackExecutor(Runnable::run) runs callbacks on whichever thread delivers the response
        // rather than on a main-thread executor.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://localhost/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(Runnable::run).build();
        ContentService service = ContentServiceFactory.newInstance(retrofit);

        List<Object> results = new ArrayList<>();
        ErrorAwareCallback<ContentResponse> callback = new ErrorAwareCallback<ContentResponse>() {
            @Override
            public void onError(BaseApiException e) {
                // Each callback appends under the list's lock and wakes await, which waits on the
                // same monitor.
                synchronized (results) { results.add(e); results.notifyAll(); }
            }

            @Override
            public void onSuccess(ContentResponse response) {
                synchronized (results) { results.add(response); results.notifyAll(); }
            }
        };
        service.loadContent(base + "/cms", "tr", "t0k", 42, callback);
        // The calls are awaited one at a time, so index 0 belongs to /cms and index 1 to /missing.
        await(results, 1);
        service.loadContent(base + "/missing", "tr", "t0k", 42, callback);
        await(results, 2);

        assertEquals("/img/", ((ContentResponse) results.get(0)).getImagePath());
        assertTrue(bodies.get(0), bodies.get(0).contains("\"getContent\"") && bodies.get(0).contains("jwt t0k"));
        // The 404 reaches onError as a ResponseHeaderException, not as a parsed ContentResponse.
        assertTrue(results.get(1) instanceof ResponseHeaderException);
    }

    private static void await(List<Object> results, int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        synchronized (results) {
            while (results.size() < n && System.currentTimeMillis() < end) results.wait(200);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        in.transferTo(b);
        return b.toString(StandardCharsets.UTF_8);
    }
}
