/*
 * Wires a file log target and logcat into one Logger the way the app's cache factory does, over a
 * temporary root whose log folder holds three older dated files. Each logged line is written in
 * the background to a file named after today's date, so awaitLines polls that file until the
 * expected number of lines tagged Uygulama appears. The test then checks that the file's path is
 * recorded in the session store, that message text is not stored in readable form, that lines
 * tagged InMemoryCache are left out and that only the newest older file survives beside today's.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
    public void linesGoToTodaysFileHiddenExceptIgnoredTagsAndOldFilesAreDropped() throws Exception {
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
        // The older dated files are seeded first so the target has files to prune down to its keep
        // count.
        new File(root, "log").mkdir();
        for (String old : new String[]{"2026-01-01", "2026-01-02", "2026-01-03"}) {
            Files.write(new File(root, "log/" + old + ".txt").toPath(), "x".getBytes());
        }
        DebugLogger debugLogger = LoggerFactory.create(() -> files, () -> storage).get();
        FileLogTarget fileTarget = FileLogTargetFactory.provide("mtxlog", 2, root, files, storage, debugLogger);
        Logger logger = CacheFactory.proxyProvideCache(new AppModule(), new LogcatTarget(), fileTarget);

        // Today's file name uses the same yyyy-MM-dd pattern as the seeded files.
        String today = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr", "TR")).format(new Date());
        File todays = new File(root, "log/" + today + ".txt");
        logger.logMessage(LogLevel.INFO, "Uygulama", "UYGULAMA ACILDI");
        assertEquals(1, awaitLines(todays, 1));
        // The first length is kept so a later check can prove the ERROR line made the file grow.
        long firstLength = todays.length();
        // awaitLines counts only Uygulama lines, so the second wait's count of 2 means the ERROR
        // line has been written.
        logger.logMessage(LogLevel.INFO, "InMemoryCache", "not in the file");
        logger.logMessage(LogLevel.ERROR, "Uygulama", "sifre demo123");
        assertEquals(2, awaitLines(todays, 2));

        // The target records the current log file's full path in the session store under this key.
        assertEquals(todays.getAbsolutePath(), session.getString("freamwork_log_full_path", ""));
        assertTrue(todays.length() > firstLength);
        String text = new String(Files.readAllBytes(todays.toPath()), StandardCharsets.UTF_8);
        // The file hides the message text: neither line's plain text, the password least of all, is in it.
        assertFalse(text.contains("UYGULAMA ACILDI"));
        assertFalse(text.contains("demo123"));
        assertFalse(text.contains("/InMemoryCache"));
        // keepCount 2: today's file and the newest older one remain.
        assertTrue(new File(root, "log/2026-01-03.txt").exists());
        assertFalse(new File(root, "log/2026-01-01.txt").exists());
        assertFalse(new File(root, "log/2026-01-02.txt").exists());
    }

    /** Waits up to 10 s for the file's background writer to hold this many lines of the Uygulama tag; returns how many it holds. */
    private static long awaitLines(File file, int count) throws Exception {
        long lines = 0;
        // The count is re-read in full on each pass, and a file not yet created counts as zero
        // lines.
        for (long end = System.currentTimeMillis() + 10000; lines < count && System.currentTimeMillis() < end; Thread.sleep(50)) {
            // The tag appears in each written line prefixed by a slash, which is what the filter
            // matches.
            lines = file.exists() ? Files.readAllLines(file.toPath()).stream().filter(l -> l.contains("/Uygulama")).count() : 0;
        }
        return lines;
    }
}
