/*
 * Starts a local HTTP server that answers paths ending in .pdf with a body starting %PDF and any
 * other path with HTML, counting every request. A PdfLoader is built over a repository that stores
 * files under a temporary folder. load sets the URL and file name, starts the load, then pumps the
 * main looper until the result is delivered. The test loads an HTML page twice and checks that no
 * file was saved and that the server was hit both times.
 */
package app.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.model.StringPair;
import app.di.network.RetrofitProvider;
import app.logging.CompositeLogger;
import app.pdf.loader.PdfLoader;
import app.pdf.remote.PdfRemoteSourceImpl;
import app.pdf.repository.PdfRepositoryImpl;
import app.storage.FileStorage;
import app.storage.FileStore;
import app.storage.StorageLocations;
import app.task.TaskResult;


/**
 * A body that is not a PDF is not cached (the cached path runs from the start in WarrantCalculatorScreenTest):
 * PdfLoader -> PdfRepositoryImpl -> PdfRemoteSourceImpl. The
 * answers arrive on the main looper, as on a device.
 */
@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class PdfLoaderTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private HttpServer server;
    private final AtomicInteger gets = new AtomicInteger();
    private PdfLoader loader;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context on / handles every path, and the extension alone picks the body.
        server.createContext("/", ex -> {
            gets.incrementAndGet();
            byte[] body = (ex.getRequestURI().getPath().endsWith(".pdf") ? "%PDF-1.4 doc" : "<html>no</html>")
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        });
        server.start();
        // The Application hands StorageLocations the app's FileStorage; here it is made directly.
        FileStore files = new FileStorage(dir.getRoot(), dir.getRoot(), () -> new CompositeLogger());
        StorageLocations storage = new StorageLocations() {
            @Override
            public FileStore getFileStorage() {
                return files;
            }
        };
        // The interceptor passes each request on unchanged, so the default Retrofit client reaches
        // the local server as it is.
        loader = new PdfLoader(new PdfRepositoryImpl(new PdfRemoteSourceImpl(
                RetrofitProvider.INSTANCE.getDefaultRetrofit(chain -> chain.proceed(chain.request()))), storage));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private TaskResult<byte[]> load(String path, String name) throws InterruptedException {
        // Capacity 1 fits the single result one load delivers.
        BlockingQueue<TaskResult<byte[]>> out = new ArrayBlockingQueue<>(1);
        loader.setValue(new StringPair("http://127.0.0.1:" + server.getAddress().getPort() + path, name));
        loader.load(out::add);
        // Results are posted to the main looper, so it is idled by hand each round; 1000 rounds of
        // 10 ms bound the wait, after which poll returns null.
        for (int i = 0; i < 1000 && out.isEmpty(); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return out.poll();
    }

    @Test
    public void bodyThatIsNotPdfIsNotCached() throws Exception {
        load("/page.html", "page");
        // A cached copy would sit at Documents/page.pdf under the folder root, and it must not
        // exist.
        assertFalse(new File(new File(dir.getRoot(), "Documents"), "page.pdf").exists());
        load("/page.html", "page");
        // Two requests show the second load went to the network again instead of reading a cached
        // copy.
        assertEquals(2, gets.get());
    }
}
