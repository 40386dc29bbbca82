package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.evrozo.mobileiq.di.AppModule;
import com.evrozo.mobileiq.di.CacheFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.storage.FileStorage;
import app.storage.FileStore;
import app.storage.InMemoryStore;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;
import app.support.DebugLogger;
import app.support.LoggerFactory;
import h.d.d.d.h.logging.android.FileLogTarget;
import h.d.d.d.h.logging.android.FileLogTargetFactory;
import h.d.d.d.h.logging.android.LogcatTarget;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileLoggingTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void linesGoToTodaysEncodedFileExceptIgnoredTagsAndOldFilesAreDropped() throws Exception {
        File root = dir.getRoot();
        FileStore files = new FileStorage(root, null, () -> new CompositeLogger());
        KeyValueStore session = new InMemoryStore(new CompositeLogger());
        // Stands in for the BaseApplication slots the app fills at start (file store, session store).
        StorageLocations storage = new StorageLocations() {
            @Override
            public FileStore getFileStorage() {
                return files;
            }

            @Override
            public KeyValueStore getSessionStore() {
                return session;
            }
        };
        new File(root, "log").mkdir();
        for (String old : new String[]{"2026-01-01", "2026-01-02", "2026-01-03"}) {
            Files.write(new File(root, "log/" + old + ".txt").toPath(), "x".getBytes());
        }
        DebugLogger debugLogger = LoggerFactory.create(() -> files, () -> storage).get();
        FileLogTarget fileTarget = FileLogTargetFactory.provide("mtxlog", 2, root, files, storage, debugLogger);
        Logger logger = CacheFactory.proxyProvideCache(new AppModule(), new LogcatTarget(), fileTarget);

        logger.logMessage(LogLevel.INFO, "Uygulama", "UYGULAMA ACILDI");
        logger.logMessage(LogLevel.INFO, "InMemoryCache", "not in the file");
        logger.logMessage(LogLevel.ERROR, "Uygulama", "ikinci satir");

        String today = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr", "TR")).format(new Date());
        File todays = new File(root, "log/" + today + ".txt");
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && (!todays.exists() || Files.readAllLines(todays.toPath()).stream().filter(l -> l.contains("/Uygulama")).count() < 2)) {
            Thread.sleep(50);
        }

        assertEquals(todays.getAbsolutePath(), session.getString("freamwork_log_full_path", ""));
        List<String> lines = Files.readAllLines(todays.toPath());
        String first = lines.stream().filter(l -> l.contains("/Uygulama")).findFirst().get();
        String decoded = xor(first.substring(first.indexOf("  ") + 2).trim(), "mtxlog");
        assertTrue(decoded, decoded.contains("UYGULAMA ACILDI"));
        assertFalse(lines.stream().anyMatch(l -> l.contains("/InMemoryCache")));
        // keepCount 2: today's file and the newest older one remain.
        assertTrue(new File(root, "log/2026-01-03.txt").exists());
        assertFalse(new File(root, "log/2026-01-01.txt").exists());
        assertFalse(new File(root, "log/2026-01-02.txt").exists());
    }

    private static String xor(String base64, String key) {
        byte[] b = Base64.decode(base64, Base64.NO_WRAP);
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) b[i] = (byte) (b[i] ^ k[i % k.length]);
        return new String(b, StandardCharsets.UTF_8);
    }
}
